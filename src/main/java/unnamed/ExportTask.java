package unnamed;

import android.net.Uri;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Settings-screen actions chosen by kind: 2 writes an exported settings backup to the document
 * the user picked; 0 stops a model list fetch; 11 clears the feature-override editor; 14 stops the
 * speech preview; 15 stops a third-party sample request.
 */
public final class ExportTask implements Action, Provider3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ExportTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /** The three-state form of kind 11: text, status and error states of an editor. */
    public ExportTask(int kind, MutableState text, MutableState status, MutableState error) {
        this(text, status, error, kind);
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                ((CancellableJob) second).cancelPending();
                ((MutableState) third).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 2: {
                SettingsViewModel viewModel = (SettingsViewModel) first;
                Uri destination = (Uri) second;
                String json = (String) third;
                try (OutputStream out = viewModel.activity.getContentResolver().openOutputStream(destination, "wt")) {
                    if (out == null) {
                        throw new IllegalStateException("无法写入所选文件");
                    }
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (java.io.IOException e) {
                    throw new IllegalStateException("备份写入失败：" + e.getClass().getSimpleName(), e);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                ((MutableState) first).setValue("");
                ((MutableState) second).setValue(null);
                ((MutableState) third).setValue(null);
                return Unit.INSTANCE;
            }
            case 14: {
                ((SpeechExportSession) first).cancelPending();
                ((MutableState) second).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                ((ComposeState) first).reset();
                ((MutableState) second).setValue(Boolean.FALSE);
                ((MutableState) third).setValue("已停止");
                return Unit.INSTANCE;
            }
        }
    }
}

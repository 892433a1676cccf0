package unnamed;

import java.util.function.Consumer;

/**
 * Takes the text entered in an input dialog. Kind 1 saves it as the purpose of the analytics
 * presenter (a LogViewModel); kind 3 stores it as the download file name template (a SettingsStore).
 */
public final class ProgressConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ProgressConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        String text = value == null ? "" : value.toString();
        if (kind == 1) {
            LogViewModel presenter = (LogViewModel) target;
            if (presenter.closed) {
                return;
            }
            long id = presenter.generation.get();
            presenter.setLoading(true);
            presenter.statusText.setValue("正在保存使用目的");
            presenter.task = presenter.executor.submit(new FeedbackTask(presenter, id, text, 2));
        } else {
            ((SettingsStore) target).putString("download_name_template", text);
        }
    }
}

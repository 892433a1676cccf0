/*
 * Runs one of two font actions for a FontHost, chosen by kind. Kind 0 opens the system document
 * picker for any file type on the host activity. Any other kind deletes the imported font file
 * from app storage, clears the cached typeface and stores the custom-font flag as false. Both
 * paths report their outcome through toasts and return Unit.INSTANCE.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;

public final class FontImportAction implements Action {
    public final int kind;
    public final FontHost host;

    public FontImportAction(FontHost fontHost, int i) {
        kind = i;
        this.host = fontHost;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Activity act = host.activity;
                // Import is refused with a long toast until HookSupport.customFontInstalled is
                // set.
                if (!HookSupport.customFontInstalled) {
                    Toast.makeText(act, "字体导入尚未适配完成，请稍后查看诊断", Toast.LENGTH_LONG).show();
                    return Unit.INSTANCE;
                }
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT")
                    .addCategory("android.intent.category.OPENABLE")
                    .setType("*/*")
                    .addFlags(1);
                // If no activity can handle the intent, the failure is turned into a posted toast
                // instead of an exception.
                try {
                    act.startActivityForResult(intent, 22598);
                } catch (RuntimeException e) {
                    HookSupport.postToast("无法打开字体选择器");
                }
                return Unit.INSTANCE;
            default:
                final StorageHelper store = host.store;
                Context ctx = HookSupport.appContext;
                // With no app context, nothing is deleted and no toast is shown.
                if (ctx == null) return Unit.INSTANCE;
                File fontFile = new File(ctx.getFilesDir(), "xai_custom_font.ttf");
                // A missing file counts as already deleted, so the typeface and flag are still
                // reset. Only an existing file that fails to delete stops the reset.
                if (fontFile.exists() && !fontFile.delete()) {
                    HookSupport.postToast("字体删除失败");
                } else {
                    HookSupport.customTypeface = null;
                    store.putBoolean2("custom_font_enabled", false);
                    HookSupport.postToast("字体已删除，重启 X 生效");
                }
                return Unit.INSTANCE;
        }
    }
}

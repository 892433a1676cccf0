package unnamed;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The post gesture quick menu shown in its full-screen dialog (the receiver): the page scaffold,
 * whose back action closes the dialog, over the quick-action rows (SettingsContent), each enabled
 * only when the post supports it. The first click wins (the shared flag), so a double tap on the
 * sheet cannot run two actions.
 */
public final class GestureMenuContent implements ComposableLambda3 {
    public final ShareMenuData post;
    public final boolean hasDownload;
    public final AtomicBoolean handled;
    public final Activity activity;
    public final boolean hasCopyText;
    public final boolean hasCopyLink;
    public final boolean hasTranslate;
    public final boolean hasSettings;

    public GestureMenuContent(ShareMenuData post, boolean hasDownload, AtomicBoolean handled, Activity activity, boolean hasCopyText, boolean hasCopyLink, boolean hasTranslate, boolean hasSettings) {
        this.post = post;
        this.hasDownload = hasDownload;
        this.handled = handled;
        this.activity = activity;
        this.hasCopyText = hasCopyText;
        this.hasCopyLink = hasCopyLink;
        this.hasTranslate = hasTranslate;
        this.hasSettings = hasSettings;
    }

    @Override
    public final Object invoke(Object sheet, Object first, Object second) {
        Composer composer = (Composer) first;
        int changed = (Integer) second;
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            Cancellable dialog = (Cancellable) sheet;
            SettingsContent rows = new SettingsContent(post, hasDownload, handled, dialog, activity, hasCopyText, hasCopyLink, hasTranslate, hasSettings);
            DialogHelper.showDialog("快捷菜单", null, (Action) () -> {
                dialog.dismiss();
                return Unit.INSTANCE;
            }, false, ApiUtils.composableLambda(-1436240187, rows, composer), composer, 24576, 8);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

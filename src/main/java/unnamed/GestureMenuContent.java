package unnamed;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Content of the post gesture quick menu: one row per action (download, copy text, copy link,
 * translate, settings), each enabled only when the post supports it. The first click wins (the
 * shared flag), so a double tap on the sheet cannot run two actions.
 */
public final class GestureMenuContent implements ComposableLambda3 {
    public final GesturePost post;
    public final boolean hasDownload;
    public final AtomicBoolean handled;
    public final Activity activity;
    public final boolean hasCopyText;
    public final boolean hasCopyLink;
    public final boolean hasTranslate;
    public final boolean hasSettings;

    public GestureMenuContent(GesturePost post, boolean hasDownload, AtomicBoolean handled, Activity activity, boolean hasCopyText, boolean hasCopyLink, boolean hasTranslate, boolean hasSettings) {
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
            row(composer, "下载媒体", hasDownload ? "使用当前下载方式、目录与文件名模板" : "此帖子没有可下载媒体", "download", hasDownload);
            row(composer, "复制正文", hasCopyText ? "复制本次帖子完整正文" : "此帖子没有可复制正文", "copy_text", hasCopyText);
            row(composer, "复制链接", hasCopyLink ? "复制帖子链接" : "此帖子没有可复制链接", "copy_link", hasCopyLink);
            row(composer, "AI 翻译", hasTranslate ? "使用模块当前或指定的 AI 模型" : "正文为空或超过翻译长度限制", "translate", hasTranslate);
            row(composer, "打开 XAi 设置", null, "settings", hasSettings);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private void row(Composer composer, String title, String summary, String action, boolean enabled) {
        Modifier modifier = ConfigUtils.testTag(EmptyModifier.DEFAULT, "gesture.menu." + action);
        ConfirmDialog.show(modifier, title, null, summary, null, null, null, null, new Click(this, action), null, enabled, composer, 48, 24052);
    }

    /** Runs one menu action once. */
    public static final class Click implements Action {
        public final GestureMenuContent menu;
        public final String action;

        public Click(GestureMenuContent menu, String action) {
            this.menu = menu;
            this.action = action;
        }

        @Override
        public final Object invoke() {
            if (!menu.handled.compareAndSet(false, true)) return Unit.INSTANCE;
            GesturePost post = menu.post;
            switch (action) {
                case "download" -> {
                    if (post.download != null) ((Runnable) post.download).run();
                }
                case "copy_text" -> PostGestureController.copyText(menu.activity, (String) post.text);
                case "copy_link" -> PostGestureController.copyText(menu.activity, (String) post.link);
                case "translate" -> {
                    if (post.translate != null) ((Runnable) post.translate).run();
                }
                default -> ((SettingsLauncher) post.openSettings).run();
            }
            return Unit.INSTANCE;
        }
    }
}

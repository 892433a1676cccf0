/*
 * Renders one row of a post's quick-action menu through ConfirmDialog.show, and kind picks the
 * row: 0 download, 1 copy text, 2 copy link, 3 translate, and any other value the settings row.
 * Each branch tags the row for tests, remembers an EnabledParser built from allowed and attaches
 * it to the modifier, remembers a ShareMenuTask that captures the post, flag, callbacks and
 * activity, and passes it as the click action. The composer comes in as the second invoke argument
 * and the change bits as the third. Both decide whether the row is skipped and when remembered
 * objects are rebuilt.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DownloadQuickActions implements ComposableLambda3 {
    /**
     * Used as every row's enabled state and captured into both remembered objects, so changing it
     * rebuilds the parser and the task.
     */
    public final boolean allowed;
    public final ShareMenuData post;
    public final AtomicBoolean flag;
    public final Cancellable callbacks;
    public final Activity activity;
    /**
     * Picks the branch in invoke. Only the second constructor lets a caller choose it; the other
     * two fix it at 4 and 2.
     */
    public final int kind;

    /**
     * Fixes kind at 4, which falls to the default branch, so rows built here are always the
     * settings row.
     */
    public DownloadQuickActions(boolean allowed, ShareMenuData post, AtomicBoolean flag, Cancellable callbacks, Activity activity) {
        this.kind = 4;
        this.allowed = allowed;
        this.post = post;
        this.flag = flag;
        this.callbacks = callbacks;
        this.activity = activity;
    }

    public DownloadQuickActions(int kind, ShareMenuData post, Cancellable callbacks, Activity activity, AtomicBoolean flag, boolean allowed) {
        this.kind = kind;
        this.post = post;
        this.allowed = allowed;
        this.flag = flag;
        this.callbacks = callbacks;
        this.activity = activity;
    }

    /**
     * Fixes kind at 2, so rows built here are always the copy-link row.
     */
    public DownloadQuickActions(boolean allowed, AtomicBoolean flag, Cancellable callbacks, Activity activity, ShareMenuData post) {
        this.kind = 2;
        this.allowed = allowed;
        this.flag = flag;
        this.callbacks = callbacks;
        this.activity = activity;
        this.post = post;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // No branch reads the first argument; only the composer and the change bits are used.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                // If the composer says nothing relevant changed, the group is skipped and the row
                // from before stays. Example: changed 16 gives 16 & 17 == 16, so the second
                // argument is false and the low bit is 0.
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The subtitle follows post.hasMedia, while the enabled state comes only from
                    // allowed; the two are independent.
                    String subtitle = this.post.hasMedia ? "使用当前下载方式、目录与文件名模板" : "此帖子没有可下载媒体";
                    Modifier base = ConfigUtils.testTag(EmptyModifier.DEFAULT, "quick.download");
                    boolean enabled = this.allowed;
                    boolean enabledChanged = composer.changed(enabled);
                    Object parser = composer.rememberedValue();
                    // Opcodes.LIST_TYPE is compared against to detect that nothing has been
                    // remembered yet. So the parser is created on first composition and again
                    // whenever allowed changes.
                    if (enabledChanged || parser == Opcodes.LIST_TYPE) {
                        parser = new EnabledParser(3, enabled);
                        composer.updateRememberedValue(parser);
                    }
                    Modifier modifier = CounterUtils.withListener(base, (Parser) parser);
                    // The click handler is remembered and only rebuilt when a captured value changes.
                    boolean taskChanged = composer.changed(enabled) | composer.changedInstance(this.post) | composer.changedInstance(this.flag)
                            | composer.changedInstance(this.callbacks) | composer.changedInstance(this.activity);
                    // Remembered values are read back in the order they were stored within the
                    // group, so in every branch the parser must be remembered before the task.
                    Object task = composer.rememberedValue();
                    if (taskChanged || task == Opcodes.LIST_TYPE) {
                        // A change in any of allowed, post, flag, callbacks or activity replaces
                        // the task, so the click action always holds the current captured values.
                        task = new ShareMenuTask(4, this.post, this.callbacks, this.activity, this.flag, this.allowed);
                        composer.updateRememberedValue(task);
                    }
                    // Only the modifier, title, subtitle, action and enabled flag differ between
                    // branches. The trailing integers are passed through as they are, and the
                    // copy-link and settings rows use different values.
                    ConfirmDialog.show(modifier, "下载媒体", null, subtitle, null, null, null, null, (Action) task, null, enabled, composer, 48, 24052);
                    break;
                }
            }
            case 1: {
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // post.text is cast to String, so any other type stored there throws
                    // ClassCastException. Its blankness picks the subtitle.
                    String subtitle = StringSearch.isBlank((String) this.post.text) ? "此帖子没有可复制正文" : "复制本次帖子完整正文";
                    Modifier base = ConfigUtils.testTag(EmptyModifier.DEFAULT, "quick.copy_text");
                    boolean enabled = this.allowed;
                    boolean enabledChanged = composer.changed(enabled);
                    Object parser = composer.rememberedValue();
                    if (enabledChanged || parser == Opcodes.LIST_TYPE) {
                        parser = new EnabledParser(0, enabled);
                        composer.updateRememberedValue(parser);
                    }
                    Modifier modifier = CounterUtils.withListener(base, (Parser) parser);
                    // The non-short-circuit | makes every changed and changedInstance call run on
                    // each pass, so each captured value is checked even after an earlier one has
                    // already reported a change.
                    boolean taskChanged = composer.changed(enabled) | composer.changedInstance(this.flag) | composer.changedInstance(this.callbacks)
                            | composer.changedInstance(this.activity) | composer.changedInstance(this.post);
                    Object task = composer.rememberedValue();
                    if (taskChanged || task == Opcodes.LIST_TYPE) {
                        // Unlike the other rows, this task comes from the five-argument
                        // ShareMenuTask constructor, which takes no numeric selector.
                        task = new ShareMenuTask(enabled, this.post, this.flag, this.callbacks, this.activity);
                        composer.updateRememberedValue(task);
                    }
                    ConfirmDialog.show(modifier, "复制正文", null, subtitle, null, null, null, null, (Action) task, null, enabled, composer, 48, 24052);
                    break;
                }
            }
            case 2: {
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    Modifier base = ConfigUtils.testTag(EmptyModifier.DEFAULT, "quick.copy_link");
                    boolean enabled = this.allowed;
                    boolean enabledChanged = composer.changed(enabled);
                    Object parser = composer.rememberedValue();
                    if (enabledChanged || parser == Opcodes.LIST_TYPE) {
                        parser = new EnabledParser(1, enabled);
                        composer.updateRememberedValue(parser);
                    }
                    Modifier modifier = CounterUtils.withListener(base, (Parser) parser);
                    boolean taskChanged = composer.changed(enabled) | composer.changedInstance(this.flag) | composer.changedInstance(this.callbacks)
                            | composer.changedInstance(this.activity) | composer.changedInstance(this.post);
                    Object task = composer.rememberedValue();
                    if (taskChanged || task == Opcodes.LIST_TYPE) {
                        task = new ShareMenuTask(2, this.post, this.callbacks, this.activity, this.flag, this.allowed);
                        composer.updateRememberedValue(task);
                    }
                    // The subtitle here is fixed and does not depend on the post. This call passes
                    // 3120 where the other rows pass 48.
                    ConfirmDialog.show(modifier, "复制链接", null, "复制本次帖子的链接", null, null, null, null, (Action) task, null, enabled, composer, 3120, 24052);
                    break;
                }
            }
            case 3: {
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // AppUtils.canTranslate picks the subtitle. Whether the row is enabled still
                    // depends only on allowed.
                    String subtitle = AppUtils.canTranslate((String) this.post.text) ? "使用模块当前或指定的 AI 模型" : "正文为空或超过翻译长度限制";
                    Modifier base = ConfigUtils.testTag(EmptyModifier.DEFAULT, "quick.translate");
                    boolean enabled = this.allowed;
                    boolean enabledChanged = composer.changed(enabled);
                    Object parser = composer.rememberedValue();
                    if (enabledChanged || parser == Opcodes.LIST_TYPE) {
                        parser = new EnabledParser(4, enabled);
                        composer.updateRememberedValue(parser);
                    }
                    Modifier modifier = CounterUtils.withListener(base, (Parser) parser);
                    boolean taskChanged = composer.changed(enabled) | composer.changedInstance(this.post) | composer.changedInstance(this.flag)
                            | composer.changedInstance(this.callbacks) | composer.changedInstance(this.activity);
                    Object task = composer.rememberedValue();
                    if (taskChanged || task == Opcodes.LIST_TYPE) {
                        task = new ShareMenuTask(0, this.post, this.callbacks, this.activity, this.flag, this.allowed);
                        composer.updateRememberedValue(task);
                    }
                    ConfirmDialog.show(modifier, "AI 翻译", null, subtitle, null, null, null, null, (Action) task, null, enabled, composer, 48, 24052);
                    break;
                }
            }
            default: {
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    Modifier base = ConfigUtils.testTag(EmptyModifier.DEFAULT, "quick.settings");
                    boolean enabled = this.allowed;
                    boolean enabledChanged = composer.changed(enabled);
                    Object parser = composer.rememberedValue();
                    if (enabledChanged || parser == Opcodes.LIST_TYPE) {
                        parser = new EnabledParser(2, enabled);
                        composer.updateRememberedValue(parser);
                    }
                    Modifier modifier = CounterUtils.withListener(base, (Parser) parser);
                    boolean taskChanged = composer.changed(enabled) | composer.changedInstance(this.post) | composer.changedInstance(this.flag)
                            | composer.changedInstance(this.callbacks) | composer.changedInstance(this.activity);
                    Object task = composer.rememberedValue();
                    if (taskChanged || task == Opcodes.LIST_TYPE) {
                        task = new ShareMenuTask(3, this.post, this.callbacks, this.activity, this.flag, this.allowed);
                        composer.updateRememberedValue(task);
                    }
                    // The settings row passes null as its subtitle. Its last argument is 24060,
                    // while every other row passes 24052.
                    ConfirmDialog.show(modifier, "打开 XAi 设置", null, null, null, null, null, null, (Action) task, null, enabled, composer, 48, 24060);
                    break;
                }
            }
        }
        // Every branch, skipped or not, ends here, so invoke always returns Unit.a.
        return Unit.a;
    }
}

package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

import io.github.lorvelin.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The module's two top screens: the module app's main screen (status, refresh, open X, about) and
 * the settings page (also shown inside X), whose rows read and write the module's settings store.
 */
public final class AppScreens {
    /** Background of the app's pages, light and dark. */
    public static final int LIGHT_BACKGROUND = 0xFFF7F7F7;
    public static final int DARK_BACKGROUND = 0xFF000000;

    /** Row titles of the appearance settings that have a preset catalog (AppearanceCatalogs). */
    public static final java.util.Map<Object, String> APPEARANCE_TITLES = java.util.Map.of(
            "nav_hidden", "隐藏底部导航项", "nav_order", "底部导航顺序", "home_hidden", "隐藏首页标签",
            "profile_hidden", "隐藏个人页标签", "profile_order", "个人页标签顺序", "media_menu_hidden", "隐藏媒体菜单项",
            "drawer_hidden", "隐藏侧边栏项", "inline_hidden", "隐藏帖子内操作", "post_options_hidden", "隐藏帖子菜单项",
            "accent_color", "主题色");

    private AppScreens() {
    }

    /**
     * The module app's main screen for activity: sets the system bar colours once per dark value,
     * then lays out MainScreenContent inside the window's system bar insets.
     */
    public static void app(MainActivity activity, boolean dark, Composer composer, int changed) {
        composer.startRestartGroup(-1032867436);
        int flags = changed;
        if ((changed & 6) == 0) {
            flags |= composer.changedInstance(activity) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            flags |= composer.changed(dark) ? 32 : 16;
        }
        if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            ActivityBridge host = activity.statusPresenter;
            // The bar colours are applied on the first composition and whenever dark changes.
            boolean darkChanged = composer.changed(dark) | composer.changedInstance(host);
            Object barsEffect = composer.rememberedValue();
            if (darkChanged || barsEffect == Opcodes.LIST_TYPE) {
                barsEffect = new SystemBarsColorEffect(host, dark ? DARK_BACKGROUND : LIGHT_BACKGROUND, dark);
                composer.updateRememberedValue(barsEffect);
                ((SystemBarsColorEffect) barsEffect).invoke();
            }
            Object content = composer.rememberedValue();
            if (composer.changedInstance(host) || content == Opcodes.LIST_TYPE) {
                content = new MainScreenContent(host, 0);
                composer.updateRememberedValue(content);
            }
            ((MainScreenContent) content).invoke(systemBarsPadding(activity), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (BiActionHandler) (c, f) -> {
                app(activity, dark, (Composer) c, TimelineHooks.shiftChangedBits(changed | 1));
                return Unit.INSTANCE;
            };
        }
    }

    /** The system bar insets of activity's window in dp (zero before the window is attached). */
    public static PaddingValues systemBarsPadding(Activity activity) {
        View decor = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        WindowInsets insets = decor != null ? decor.getRootWindowInsets() : null;
        if (insets == null) {
            return new PaddingValues(0.0F, 0.0F, 0.0F, 0.0F);
        }
        float density = activity.getResources().getDisplayMetrics().density;
        android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        return new PaddingValues(bars.left / density, bars.top / density, bars.right / density, bars.bottom / density);
    }

    /**
     * The settings page for activity: a scrolling column of the setting rows (switches, choices,
     * text fields, the font source, the pages opened from it and the about part). A change made on
     * a row is written to the settings store and the rows read it back.
     */
    public static void root(Activity activity, Composer composer, int changed) {
        composer.startRestartGroup(1460917291);
        int flags = changed;
        if ((changed & 6) == 0) {
            flags |= composer.changedInstance(activity) ? 4 : 2;
        }
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            boolean activityChanged = composer.changedInstance(activity);
            Object remembered = composer.rememberedValue();
            if (activityChanged || remembered == Opcodes.LIST_TYPE) {
                remembered = new FontHost(activity, new StorageHelper(activity));
                composer.updateRememberedValue(remembered);
            }
            FontHost host = (FontHost) remembered;
            Object rowsValue = composer.rememberedValue();
            if (activityChanged || rowsValue == Opcodes.LIST_TYPE) {
                rowsValue = settingRows(activity, host);
                composer.updateRememberedValue(rowsValue);
            }
            List rows = (List) rowsValue;
            // Reading the revision makes this page recompose (and its rows read the store again)
            // after a row wrote a setting.
            int revision = ((Number) host.revision.getValue()).intValue();
            ScrollPosition scroll = Keys.rememberScrollState(composer);
            Modifier page = Keys.scrollable(Padding.bothOverscrollEffect, scroll)
                    .then(new CanvasBox.DrawBehindElement(new DialogHelper.RoundFill(ColorValue.fromArgb(LIGHT_BACKGROUND), 0.0F)));
            ColumnMeasurePolicy column = ColumnLayout.policy(Cards.TOP, LayoutConstants.horizontalStartFixed, composer, 0);
            LayoutPlacer.emit(page, column, () -> {
                DialogHelper.title("XAi 设置", composer, 0);
                ValuePair itemScope = new ValuePair();
                for (int i = 0; i < rows.size(); i++) {
                    composer.startMovableGroup(-1519404361, ((SettingRow) rows.get(i)).kind + ":" + ((SettingRow) rows.get(i)).key + ":" + i);
                    new SettingsItemContent(rows, host, revision).invoke(itemScope, i, composer, 0);
                    composer.endGroup();
                }
            }, composer);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (BiActionHandler) (c, f) -> {
                root(activity, (Composer) c, TimelineHooks.shiftChangedBits(changed | 1));
                return Unit.INSTANCE;
            };
        }
    }

    private static SettingRow section(String title) {
        return new SettingRow("section", "", title, null, false, null, null, null, title, Collections.emptyList());
    }

    private static SettingRow toggle(String category, String key, String title, String hint, String... aliases) {
        List aliasList = new ArrayList();
        Collections.addAll(aliasList, aliases);
        return new SettingRow("toggle", key, title, hint, false, null, null, null, category, aliasList);
    }

    private static SettingRow choice(String category, String key, String title, String hint, String[] labels, String[] values) {
        return new SettingRow("choice", key, title, hint, false, labels, values, null, category, Collections.emptyList());
    }

    private static SettingRow edit(String category, String key, String title, String hint, boolean domain) {
        // The edit dialog shows the hint as its summary, so it is never null.
        return new SettingRow("edit", key, title, hint == null ? "" : hint, domain, null, null, null, category, Collections.emptyList());
    }

    private static SettingRow action(String category, String key, String title, String hint, Runnable run) {
        return new SettingRow("action", key, title, hint, false, null, null, run, category, Collections.emptyList());
    }

    /** The rows of the settings page, in order; action rows open their pages over activity. */
    public static List settingRows(Activity activity, FontHost host) {
        StorageHelper storage = host.storage;
        List rows = new ArrayList();
        rows.add(section("时间线"));
        rows.add(toggle("timeline", "filter_ads", "隐藏推广内容", "移除时间线中的广告与推广帖子"));
        rows.add(toggle("timeline", "hide_premium_upsell", "隐藏 Premium 推销", "移除订阅推销卡片与提示"));
        rows.add(toggle("timeline", "hide_who_to_follow", "隐藏推荐关注", null, "hide_recommended_users", "hide_creator_recommendations"));
        rows.add(toggle("timeline", "hide_related_posts", "隐藏相关帖子", null, "hide_discover_more"));
        rows.add(toggle("timeline", "hide_timeline_trends", "隐藏趋势与新闻", null, "hide_today_news", "hide_timeline_events"));
        rows.add(toggle("timeline", "hide_community_recommendations", "隐藏社群与列表推荐", null, "hide_list_recommendations"));
        rows.add(toggle("timeline", "hide_video_carousel", "隐藏视频轮播", null));
        rows.add(toggle("timeline", "hide_pinned_posts", "隐藏置顶帖子", null));
        rows.add(toggle("timeline", "filter_ai", "过滤 AI 生成内容", null));
        rows.add(toggle("timeline", "disable_auto_scroll", "禁止自动回到顶部", null));
        rows.add(toggle("timeline", "disable_refresh", "禁止自动刷新时间线", null));
        rows.add(toggle("timeline", "show_sensitive_media", "直接显示敏感媒体", null));
        rows.add(edit("timeline", "filter_keywords", "屏蔽关键词", "每行一个片段，匹配的帖子不再显示", false));
        rows.add(edit("timeline", "filter_authors", "屏蔽作者", "每行一个用户名或用户 ID", false));
        rows.add(edit("timeline", "filter_verified", "过滤认证类型", "勾选的认证类型的作者帖子不再显示", false));
        rows.add(edit("timeline", "verified_whitelist", "认证过滤白名单", "这些作者不受认证类型过滤", false));
        rows.add(edit("timeline", "reply_sort", "默认回复排序", null, false));

        rows.add(section("下载"));
        rows.add(toggle("download", "show_download_controls", "显示下载按钮", "在帖子媒体上显示下载入口"));
        rows.add(toggle("download", "share_download_entry", "分享菜单下载入口", null));
        rows.add(toggle("download", "force_high_quality_video", "优先最高画质视频", null));
        rows.add(choice("download", "download_method", "下载方式", null,
                new String[] {"官方来源", "第三方接口"}, new String[] {"official", "third_party"}));
        rows.add(action("download", "download_directory_uri", "下载目录", "选择保存媒体的文件夹",
                () -> DownloadDirectory.showPicker(activity, storage)));
        rows.add(action("download", "download_settings", "下载相关", "下载入口、方式、目录与第三方接口",
                () -> openDownloadPage(activity, storage)));

        rows.add(section("链接与翻译"));
        rows.add(toggle("links", "use_canonical_urls", "复制规范链接", "去掉链接中的跟踪参数"));
        rows.add(edit("links", "share_domain", "分享链接域名", "留空保留原域名", true));
        rows.add(toggle("links", "replace_translator", "使用 AI 翻译替换原翻译", null));
        rows.add(edit("links", "translation_target_language", "翻译目标语言", "如 zh-CN、en", false));

        rows.add(section("手势"));
        rows.add(action("gesture", "post_gestures", "帖子空白区域手势", "长按、双击帖子旁留白的动作与识别范围",
                () -> openGesturePage(activity, storage)));

        rows.add(section("外观"));
        rows.add(new SettingRow("font", "font_source", "字体", null, false, null, null, null, "appearance", Collections.emptyList()));
        rows.add(toggle("appearance", "enable_color_customization", "自定义主题色", null));
        for (Object key : AppearanceCatalogs.entries.keySet()) {
            String title = APPEARANCE_TITLES.get(key);
            rows.add(edit("appearance", (String) key, title != null ? title : (String) key, null, false));
        }
        rows.add(edit("appearance", "default_media_tab", "媒体页默认子标签", null, false));
        rows.add(edit("appearance", "default_profile_sort", "个人页媒体默认排序", null, false));

        rows.add(section("AI 与朗读"));
        rows.add(action("ai", "ai_model_settings_v2", "AI 模型设置", "模型服务商、接口地址与密钥",
                () -> AiChatHelper.createInputDialog(activity, storage)));
        rows.add(action("ai", "tts_provider", "文本转语音设置", "系统引擎、MiniMax 或第三方接口",
                () -> openTtsPage(activity, storage)));
        rows.add(action("ai", "automation_settings", "自动回复与评论", "自动评论、私信回复的规则、限额与范围",
                () -> openAutomationPage(activity, storage)));

        rows.add(section("数据"));
        rows.add(action("data", "local_analytics", "浏览统计", "本机记录的浏览与功能使用统计、报告与导出",
                () -> openAnalyticsPage(activity, storage)));
        rows.add(action("data", "settings_backup", "配置备份", "导出、导入与恢复设置",
                () -> openBackupPage(activity, storage)));
        rows.add(action("data", "feature_overrides", "功能开关覆盖", "按键名覆盖 X 的功能开关（JSON）",
                () -> DialogUtils.showDialog(activity, "功能开关覆盖", "JSON 对象：每个键对应 {\"type\", \"value\"}；留空不覆盖。",
                        storage.getString2("feature_overrides"), new MapFactory(2), new TaskResultConsumer(2, storage, activity))));
        rows.add(action("data", "feature_keys", "复制已观察到的功能键", "本次运行中 X 查询过的功能开关键名",
                () -> new DispatchRunnable2(11, activity, observedFeatureKeys()).run()));

        rows.add(section("关于"));
        rows.add(new SettingRow("about", "about", "关于", null, false, null, null, null, "about", Collections.emptyList()));
        return rows;
    }

    /** The feature switch names X asked for in this process, one a line. */
    static StringBuilder observedFeatureKeys() {
        StringBuilder keys = new StringBuilder();
        synchronized (FeatureOverrideParser.lock) {
            for (Object key : FeatureOverrideParser.cache.keySet()) keys.append(key).append('\n');
        }
        return keys;
    }

    /** Opens the browsing statistics page over activity; its first snapshot starts loading at once. */
    public static Cancellable openAnalyticsPage(Activity activity, StorageHelper storage) {
        LogViewModel model = new LogViewModel(activity, storage);
        Cancellable dialog = new Cancellable(activity, (Runnable) () -> {
            model.closed = true;
            model.cancelPending();
        });
        // A restartable lambda, so the page recomposes (its title too) when the tab it reads changes.
        dialog.setContent(new ComposableLambda(-1941350330, true, (ComposableLambda3) (receiver, c, f) -> {
            Ui.screen(model, (Action) () -> {
                dialog.dismiss();
                return Unit.INSTANCE;
            }, (Composer) c, 0);
            return Unit.INSTANCE;
        }));
        model.reload();
        return dialog;
    }

    /**
     * Opens the download settings page (ConfigScreenLambda's download dialog: entries, method,
     * folder, direct save, third-party interface, file name) over activity; the dialogs it opened
     * close with it.
     */
    public static Cancellable openDownloadPage(Activity activity, StorageHelper storage) {
        ArrayList dialogs = new ArrayList();
        Cancellable dialog = new Cancellable(activity, (Runnable) () -> {
            for (Object opened : new ArrayList(dialogs)) {
                if (opened instanceof android.app.Dialog) {
                    ((android.app.Dialog) opened).dismiss();
                }
            }
            dialogs.clear();
        });
        // Restartable, so the store listener of the page reloads what it shows.
        dialog.setContent(new ComposableLambda(-1406474448, true, new ConfigScreenLambda(1, storage, activity, dialogs)));
        return dialog;
    }

    /** Opens the settings backup page (export, import and restore) over activity. */
    public static Cancellable openBackupPage(Activity activity, StorageHelper storage) {
        SettingsViewModel model = new SettingsViewModel(activity, storage);
        Cancellable dialog = new Cancellable(activity, (Runnable) () -> model.canSubmit.set(false));
        dialog.setContent(new BackupSettingsContent(model, 0));
        return dialog;
    }

    /** Opens the text-to-speech settings page as a full-screen dialog over activity. */
    public static Cancellable openTtsPage(Activity activity, StorageHelper storage) {
        Cancellable dialog = new Cancellable(activity, null);
        SpeechExportSession session = new SpeechExportSession(activity);
        dialog.setContent((ComposableLambda3) (receiver, c, f) -> {
            TtsSettingsKt.TtsSettingsPage(activity, storage, session, (Action) () -> {
                dialog.dismiss();
                return Unit.INSTANCE;
            }, (Composer) c, 0);
            return Unit.INSTANCE;
        });
        return dialog;
    }

    /**
     * Opens the automation panel (ActionPanelLambda) over activity. Closing it stops the panel's
     * work (ShutdownTask): choices made after that are ignored, its worker is interrupted and the
     * dialogs it opened are closed.
     */
    public static Cancellable openAutomationPage(Activity activity, StorageHelper storage) {
        ArrayList dialogs = new ArrayList();
        AtomicBoolean running = new AtomicBoolean(true);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Cancellable dialog = new Cancellable(activity, new ShutdownTask(running, executor, dialogs, 0));
        dialog.setContent(new ActionPanelLambda(storage, dialogs, activity, running, new AtomicLong(), executor));
        return dialog;
    }

    /**
     * Opens the post gesture settings page (SettingsSectionContent2) over activity, starting on its
     * main part with a draft of the stored settings (unreadable ones give the defaults and show why).
     * Closing it stops its work (ShutdownTask): a save finishing later and choices made after that
     * are ignored, its worker is interrupted and the dialogs it opened are closed.
     */
    public static Cancellable openGesturePage(Activity activity, StorageHelper storage) {
        SettingsStore store = new SettingsStore(storage);
        GestureConfig config;
        String problem = null;
        try {
            config = new GestureConfig(store.getAll());
        } catch (IllegalArgumentException e) {
            config = new GestureConfig(Collections.emptyMap());
            problem = e.getMessage();
        }
        ArrayList dialogs = new ArrayList();
        AtomicBoolean running = new AtomicBoolean(true);
        ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(10));
        Cancellable dialog = new Cancellable(activity, new ShutdownTask(running, executor, dialogs, 1));
        dialog.setContent(new ComposableLambda(-1961476023, true, new SettingsSectionContent2(StateFactory.mutableStateOf("main"),
                StateFactory.mutableStateOf(config.longPressEnabled), StateFactory.mutableStateOf(problem), StateFactory.mutableStateOf(false),
                dialogs, activity, running, StateFactory.mutableStateOf(config.longPressAction), StateFactory.mutableStateOf(config.doubleTapEnabled),
                StateFactory.mutableStateOf(config.doubleTapAction), StateFactory.mutableStateOf(Integer.toString(config.blankWidthDp)), executor, store)));
        return dialog;
    }
}

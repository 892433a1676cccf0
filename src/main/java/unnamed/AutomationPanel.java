/*
 * Renders the automation settings panel as one composable call. Each run reads the open tab from
 * tabState and draws only that tab's section. kindState decides whether the comment settings or
 * the reply settings are shown and edited. Every setting is read through
 * AutomationConfig.buildSettingKey with the current kind, so the two kinds keep separate values in
 * settingsStore. Actions given to rows and buttons are kept in the composer's remembered slots and
 * rebuilt only when their captured inputs change. After the tab sections, the message line and the
 * row built by arrangedRow appear on every tab, and onError feeds that message line.
 */
package unnamed;

import android.app.Activity;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only references passed in by the caller and keeps no state of its own, so every value
 * invoke shows comes from these holders at the moment it runs.
 */
public final class AutomationPanel implements BiActionHandler {
    public final ArrayList accounts;
    public final Activity activity;
    public final AtomicBoolean running;
    /**
     * Maps a stored mode value to its display label. A stored value with no entry shows the
     * not-selected label on the main tab.
     */
    public final Map modeLabels;
    public final ConfigStore settingsStore;
    /**
     * Same lookup as modeLabels, but for the stored scope_mode value.
     */
    public final Map scopeLabels;
    public final StorageHelper aiSettings;
    /**
     * Name of the open tab. invoke compares it with "main", "status", "content", "limits",
     * "scope", "relations", "tasks" and "records". Any other value draws none of those sections,
     * only the message line and the shared row.
     */
    public final MutableState tabState;
    public final MutableState enabledState;
    /**
     * Nullable text. When it is null the message line is left out; onError and the setting helpers
     * write to it.
     */
    public final MutableState messageState;
    /**
     * Holds "comment" or another value, which invoke treats as the reply kind. It is also the
     * first argument to every setting key built here.
     */
    public final MutableState kindState;
    public final MutableState summaryState;
    public final MutableState hintState;
    /**
     * coroutineScope, sequence and executor are not read by invoke; they are only passed into the
     * shared row's lambda.
     */
    public final SettingsStore coroutineScope;
    public final AtomicLong sequence;
    public final ExecutorService executor;
    /**
     * Holds a list of HistoryEntry values for the tasks tab.
     */
    public final MutableState taskItems;
    /**
     * Holds a list of LedgerEntry values for the records tab.
     */
    public final MutableState recordItems;

    public AutomationPanel(ArrayList accounts, Activity activity, AtomicBoolean running, Map modeLabels, ConfigStore settingsStore, Map scopeLabels, StorageHelper aiSettings, MutableState tabState, MutableState enabledState, MutableState messageState, MutableState kindState, MutableState summaryState, MutableState hintState, SettingsStore coroutineScope, AtomicLong sequence, ExecutorService executor, MutableState taskItems, MutableState recordItems) {
        this.accounts = accounts;
        this.activity = activity;
        this.running = running;
        this.modeLabels = modeLabels;
        this.settingsStore = settingsStore;
        this.scopeLabels = scopeLabels;
        this.aiSettings = aiSettings;
        this.tabState = tabState;
        this.enabledState = enabledState;
        this.messageState = messageState;
        this.kindState = kindState;
        this.summaryState = summaryState;
        this.hintState = hintState;
        this.coroutineScope = coroutineScope;
        this.sequence = sequence;
        this.executor = executor;
        this.taskItems = taskItems;
        this.recordItems = recordItems;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changedState) {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) changedState;
        // Draws only when the composer allows it. The low two bits of the flags feed both
        // arguments; for example, a flag value of 2 passes false as the second argument. In that
        // case the composer can take the skipToGroupEnd path at the bottom instead.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // Marker returned by rememberedValue() when the slot holds nothing yet
            AdjustmentMode empty = Opcodes.LIST_TYPE;
            // Main tab: the master switch, the feature-specific switches, and one summary row for
            // each detail group.
            if (ArrayEquals.areEqual((String) this.tabState.getValue(), "main")) {
                composer.startGroup(1561993611);
                ConfirmDialog.settingSwitch(this.settingsStore, this.enabledState, this.messageState, "automation_enabled", "自动化总开关", "保存后生效；停止按钮会立即关闭全部自动化", composer);
                // The channel summary depends on the kind: "comment" gives the visible-post
                // wording, and any other kind gives the reply wording.
                String channelSummary = ArrayEquals.areEqual((String) this.kindState.getValue(), "comment") ? "自动评论可见帖子" : "自动回复私信与本人帖子收到的回复";
                TaggedElement channelTag = ConfigUtils.withTag(EmptyModifier.INSTANCE, "automation.channel");
                // Bitwise OR keeps all three changedInstance calls evaluated; with || the later
                // calls would be skipped once an earlier one reported a change.
                boolean channelChanged = composer.changedInstance(this.accounts) | composer.changedInstance(this.activity) | composer.changedInstance(this.running);
                Object channelAction = composer.rememberedValue();
                if (channelChanged || channelAction == empty) {
                    // Only accounts, activity and running take part in the change check above.
                    // enabledState and kindState are passed in as they are.
                    channelAction = new ConfigActionTask(this.accounts, this.activity, this.enabledState, this.kindState, this.running, 6);
                    composer.updateRememberedValue(channelAction);
                }
                ConfirmDialog.navigationRow(channelTag, "当前功能", null, channelSummary, null, null, null, null, (Action) channelAction, null, false, composer, 54, 32244);
                // The comment kind gets one switch. Any other kind gets two: one for
                // direct-message replies and one for replies under the user's own posts.
                if (ArrayEquals.areEqual((String) this.kindState.getValue(), "comment")) {
                    composer.startGroup(466044624);
                    ConfirmDialog.settingSwitch(this.settingsStore, this.enabledState, this.messageState, "automation_comment_enabled", "自动评论可见帖子", "真实可见时接纳，之后绑定原帖执行，滑走继续处理；切换账号、配置失效或立即停止会取消。每条帖子独立生成，无聊天上下文", composer);
                    composer.end(false);
                } else {
                    composer.startGroup(1562638845);
                    ConfirmDialog.settingSwitch(this.settingsStore, this.enabledState, this.messageState, "automation_dm_reply_enabled", "私信自动回复", "仅处理 XChat 实时事件或旧版实时分发的新入站消息，排除自己发送与历史重放", composer);
                    ConfirmDialog.settingSwitch(this.settingsStore, this.enabledState, this.messageState, "automation_post_reply_enabled", "回复本人帖子收到的新回复", "仅处理本轮启动后新建、当前真实可见且父帖作者为本人的回复；不监听后台全部通知", composer);
                    composer.end(false);
                }
                // The key joins the current kind with a field name, so switching kindState makes
                // this row read the other kind's stored mode.
                Object selectedMode = this.settingsStore.get(AutomationConfig.buildSettingKey((String) this.kindState.getValue(), "mode"));
                String modeLabel = (String) this.modeLabels.get(selectedMode);
                // When no mode is stored, or the stored mode has no label, the row shows the
                // not-selected text.
                String modeSummary = modeLabel == null ? "未选择" : modeLabel;
                TaggedElement contentTag = ConfigUtils.withTag(EmptyModifier.INSTANCE, "automation.group.content");
                Object contentAction = composer.rememberedValue();
                // Unlike the channel action, this row action has no change check. It is built only
                // when its slot is empty and captures just tabState.
                if (contentAction == empty) {
                    contentAction = new StateAction(this.tabState, 8);
                    composer.updateRememberedValue(contentAction);
                }
                ConfirmDialog.navigationRow(contentTag, "正文与生成", null, modeSummary, null, null, null, null, (Action) contentAction, null, false, composer, 805306422, 32244);
                Object dailyLimit = this.settingsStore.get(AutomationConfig.buildSettingKey((String) this.kindState.getValue(), "daily_limit"));
                Object cooldownSeconds = this.settingsStore.get(AutomationConfig.buildSettingKey((String) this.kindState.getValue(), "cooldown_seconds"));
                // For example, a stored daily limit of 20 and a cooldown of 60 give "每日 20 次 · 冷却
                // 60 秒".
                String limitsSummary = "每日 " + dailyLimit + " 次 · 冷却 " + cooldownSeconds + " 秒";
                TaggedElement limitsTag = ConfigUtils.withTag(EmptyModifier.INSTANCE, "automation.group.limits");
                Object limitsAction = composer.rememberedValue();
                if (limitsAction == empty) {
                    limitsAction = new StateAction(this.tabState, 9);
                    composer.updateRememberedValue(limitsAction);
                }
                ConfirmDialog.navigationRow(limitsTag, "限额与时序", null, limitsSummary, null, null, null, null, (Action) limitsAction, null, false, composer, 805306422, 32244);
                Object selectedScope = this.settingsStore.get(AutomationConfig.buildSettingKey((String) this.kindState.getValue(), "scope_mode"));
                String scopeLabel = (String) this.scopeLabels.get(selectedScope);
                String scopeSummary = scopeLabel == null ? "未选择" : scopeLabel;
                TaggedElement scopeTag = ConfigUtils.withTag(EmptyModifier.INSTANCE, "automation.group.scope");
                Object scopeAction = composer.rememberedValue();
                if (scopeAction == empty) {
                    scopeAction = new StateAction(this.tabState, 10);
                    composer.updateRememberedValue(scopeAction);
                }
                ConfirmDialog.navigationRow(scopeTag, "处理范围", null, scopeSummary, null, null, null, null, (Action) scopeAction, null, false, composer, 805306422, 32244);
                TaggedElement tasksTag = ConfigUtils.withTag(EmptyModifier.INSTANCE, "automation.group.tasks");
                Object tasksAction = composer.rememberedValue();
                if (tasksAction == empty) {
                    tasksAction = new StateAction(this.tabState, 11);
                    composer.updateRememberedValue(tasksAction);
                }
                // The tasks and records rows show fixed summaries rather than stored settings.
                ConfirmDialog.navigationRow(tasksTag, "任务预览", null, "查看当前功能的排队任务与最近结果", null, null, null, null, (Action) tasksAction, null, false, composer, 805309494, 32244);
                TaggedElement recordsTag = ConfigUtils.withTag(EmptyModifier.INSTANCE, "automation.group.records");
                Object recordsAction = composer.rememberedValue();
                if (recordsAction == empty) {
                    recordsAction = new StateAction(this.tabState, 12);
                    composer.updateRememberedValue(recordsAction);
                }
                ConfirmDialog.navigationRow(recordsTag, "发送记录", null, "已提交、确认与未知状态", null, null, null, null, (Action) recordsAction, null, false, composer, 805309494, 32244);
                // The row summary is summaryState passed through StringSearch.truncate with a
                // limit of 80; the status tab shows the full text.
                String statusSummary = StringSearch.truncate((String) this.summaryState.getValue(), 80);
                TaggedElement statusTag = ConfigUtils.withTag(EmptyModifier.INSTANCE, "automation.group.status");
                Object statusAction = composer.rememberedValue();
                if (statusAction == empty) {
                    statusAction = new StateAction(this.tabState, 13);
                    composer.updateRememberedValue(statusAction);
                }
                ConfirmDialog.navigationRow(statusTag, "适配与运行状态", null, statusSummary, null, null, null, null, (Action) statusAction, null, false, composer, 805306422, 32244);
                composer.end(false);
            } else {
                // Every branch opens and ends its own group, even an empty one, so the group calls
                // stay balanced whichever tab is open.
                composer.startGroup(1564127031);
                composer.end(false);
            }
            if (ArrayEquals.areEqual((String) this.tabState.getValue(), "status")) {
                composer.startGroup(1564172663);
                // The status tab shows the live summary and hint first, then two fixed notes about
                // which events are handled.
                DialogHelper.hintText((String) this.summaryState.getValue(), composer, 0);
                DialogHelper.hintText((String) this.hintState.getValue(), composer, 0);
                DialogHelper.hintText("只处理明确的新入站消息、本人帖子收到的新回复或真实可见帖子；历史列表不会补发，未匹配路径保持停用。", composer, 6);
                DialogHelper.hintText("本人帖子回复只处理本轮启动后新建、当前真实可见且父帖作者为本人的内容，不监听后台全部通知。", composer, 6);
                composer.end(false);
            } else {
                composer.startGroup(1564387927);
                composer.end(false);
            }
            if (ArrayEquals.areEqual((String) this.tabState.getValue(), "content")) {
                composer.startGroup(1564459785);
                // Labels and values pair by index; for example, choosing the third label, "关键词匹配",
                // stores "keyword".
                ConfirmDialog.settingChoice(this.settingsStore, this.accounts, this.activity, this.running, this.kindState, this.enabledState, this.messageState, "mode", "正文模式", new String[]{"固定文字", "AI 模型", "关键词匹配", "随机文字"}, new String[]{"fixed", "ai", "keyword", "random"}, composer);
                DialogHelper.hintText("当前自动化读取文字，不读取图片或视频。纯媒体帖子可用固定或随机正文；AI 模式没有可读取文字时跳过。", composer, 6);
                // The mode is read again after the choice control, so the fields below match the
                // stored mode. A null mode takes the else branch and draws only an empty group.
                String modeValue = (String) this.settingsStore.get(AutomationConfig.buildSettingKey((String) this.kindState.getValue(), "mode"));
                if (modeValue != null) {
                    // Switches on the string's hash, then confirms the match with equals. A
                    // different string with the same hash, or an unknown mode, ends in the shared
                    // empty group.
                    switch (modeValue.hashCode()) {
                        case 3112:
                            if (modeValue.equals("ai")) {
                                composer.startGroup(1565055450);
                                DialogHelper.hintText("使用当前启用模型的一级提示词，加上下面的二级任务提示词。回复上下文只纳入已获明确成功回执的本地轮次。", composer, 6);
                                // The settings-button action is rebuilt when accounts, activity or
                                // aiSettings is a different instance from the last run.
                                boolean settingsChanged = composer.changedInstance(this.accounts) | composer.changedInstance(this.activity) | composer.changedInstance(this.aiSettings);
                                Object openSettings = composer.rememberedValue();
                                if (settingsChanged || openSettings == empty) {
                                    openSettings = new BackupActionTask(0, this.aiSettings, this.activity, this.accounts);
                                    composer.updateRememberedValue(openSettings);
                                }
                                AnalyticsUtils.textButton("打开 AI 模型设置", (Action) openSettings, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
                                ConfirmDialog.settingTextField(this.settingsStore, this.kindState, this.enabledState, this.messageState, "prompt", "二级任务提示词", 64000, composer, 438, 8);
                                // The context-rounds field is shown only for the reply kind. The
                                // comment kind sees just the prompt field.
                                if (ArrayEquals.areEqual((String) this.kindState.getValue(), "reply")) {
                                    composer.startGroup(466137058);
                                    ConfirmDialog.settingTextField(this.settingsStore, this.kindState, this.enabledState, this.messageState, "context_rounds", "回复上下文轮数（0–50，0 不保留）", 3, composer, 3510, 0);
                                    composer.end(false);
                                } else {
                                    composer.startGroup(1565399767);
                                    composer.end(false);
                                }
                                composer.end(false);
                                break;
                            }
                            composer.startGroup(1565439447);
                            composer.end(false);
                            break;

                        case 97445748:
                            if (modeValue.equals("fixed")) {
                                composer.startGroup(466117094);
                                // Fixed mode needs only the single fixed text, stored under the
                                // current kind's fixed_text key.
                                ConfirmDialog.settingTextField(this.settingsStore, this.kindState, this.enabledState, this.messageState, "fixed_text", "固定正文", 0, composer, 54, 12);
                                composer.end(false);
                                break;
                            }
                            composer.startGroup(1565439447);
                            composer.end(false);
                            break;

                        case -814408215:
                            if (modeValue.equals("keyword")) {
                                composer.startGroup(1564865916);
                                // Keyword rules are one rule per line, written as keyword=>reply,
                                // and matched in order. Per the hint, a text with no match is
                                // skipped rather than falling back to another mode.
                                DialogHelper.hintText("每行 关键词=>回复正文，按顺序匹配；无匹配时跳过，不改用其他模式。", composer, 6);
                                ConfirmDialog.settingTextField(this.settingsStore, this.kindState, this.enabledState, this.messageState, "keyword_rules", "关键词回复规则", 64000, composer, 438, 8);
                                composer.end(false);
                                break;
                            }
                            composer.startGroup(1565439447);
                            composer.end(false);
                            break;

                        case -938285885:
                            if (modeValue.equals("random")) {
                                composer.startGroup(466119028);
                                // Random mode keeps its candidate texts one per line under
                                // random_text.
                                ConfirmDialog.settingTextField(this.settingsStore, this.kindState, this.enabledState, this.messageState, "random_text", "随机正文（每行一条）", 64000, composer, 438, 8);
                                composer.end(false);
                                break;
                            }
                            composer.startGroup(1565439447);
                            composer.end(false);
                            break;

                        default:
                            composer.startGroup(1565439447);
                            composer.end(false);
                            break;
                    }
                } else {
                    composer.startGroup(1565439447);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                composer.startGroup(1565457303);
                composer.end(false);
            }
            // Limits tab. The ranges in these labels reach the fields only as label text; invoke
            // does not check any of them.
            if (ArrayEquals.areEqual((String) this.tabState.getValue(), "limits")) {
                composer.startGroup(1565512638);
                ConfirmDialog.settingTextField(this.settingsStore, this.kindState, this.enabledState, this.messageState, "max_length", "最大正文字符数（1–4000，仍受 X 原生限制）", 5, composer, 3510, 0);
                ConfirmDialog.settingTextField(this.settingsStore, this.kindState, this.enabledState, this.messageState, "daily_limit", "每日发送尝试上限（0 不限；未确认也计数）", 7, composer, 3510, 0);
                ConfirmDialog.settingTextField(this.settingsStore, this.kindState, this.enabledState, this.messageState, "cooldown_seconds", "同一作者冷却秒数（0 关闭）", 8, composer, 3510, 0);
                ConfirmDialog.settingTextField(this.settingsStore, this.kindState, this.enabledState, this.messageState, "delay_seconds", "事件入队后延迟秒数（2–3600）", 4, composer, 3510, 0);
                ConfirmDialog.settingTextField(this.settingsStore, this.kindState, this.enabledState, this.messageState, "preview_seconds", "生成后预览秒数（2–120，可在下方取消）", 3, composer, 3510, 0);
                ConfirmDialog.settingTextField(this.settingsStore, this.kindState, this.enabledState, this.messageState, "generation_retries", "生成失败重试次数（0–2，不重试宿主提交）", 1, composer, 3510, 0);
                // Only the reply kind gets the note that submissions to the same parent chain are
                // capped at three, with unconfirmed attempts counted.
                if (ArrayEquals.areEqual((String) this.kindState.getValue(), "reply")) {
                    composer.startGroup(466157111);
                    DialogHelper.hintText("可证明的同一父帖链最多提交 3 次，未确认尝试也计数；不推测未知根线程。", composer, 6);
                    composer.end(false);
                } else {
                    composer.startGroup(1566010839);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                composer.startGroup(1566028695);
                composer.end(false);
            }
            if (ArrayEquals.areEqual((String) this.tabState.getValue(), "scope")) {
                composer.startGroup(1566093392);
                // Scope values pair by index with the labels: all, whitelist, blacklist.
                ConfirmDialog.settingChoice(this.settingsStore, this.accounts, this.activity, this.running, this.kindState, this.enabledState, this.messageState, "scope_mode", "作者范围", new String[]{"全部作者", "仅白名单", "排除黑名单"}, new String[]{"all", "whitelist", "blacklist"}, composer);
                // The user-list field appears for every stored scope except "all". Both branches
                // open a group and share the single end call below.
                if (!ArrayEquals.areEqual(this.settingsStore.get(AutomationConfig.buildSettingKey((String) this.kindState.getValue(), "scope_mode")), "all")) {
                    composer.startGroup(466166748);
                    ConfirmDialog.settingTextField(this.settingsStore, this.kindState, this.enabledState, this.messageState, "scope_users", "作者 ID 或 @用户名（每行一个）", 16000, composer, 438, 8);
                } else {
                    composer.startGroup(1566314391);
                }
                composer.end(false);
                // Builds the relations summary in three steps: a missing value becomes empty, a
                // blank value becomes the no-limit label, and known tokens are then swapped for
                // labels.
                String str = (String) this.settingsStore.get(AutomationConfig.buildSettingKey((String) this.kindState.getValue(), "scope_relations"));
                if (str == null) {
                    str = "";
                }
                if (StringSearch.isBlank(str)) {
                    str = "不限关系";
                }
                // For example, "following,strangers" becomes "已关注,陌生人". Tokens other than the
                // three known ones pass through unchanged.
                String relationsSummary = StringSearch2.replace(StringSearch2.replace(StringSearch2.replace(str, "following", "已关注"), "followers", "粉丝"), "strangers", "陌生人");
                TaggedElement relationsTag = ConfigUtils.withTag(EmptyModifier.INSTANCE, "automation.relations");
                Object relationsAction = composer.rememberedValue();
                if (relationsAction == empty) {
                    relationsAction = new StateAction(this.tabState, 14);
                    composer.updateRememberedValue(relationsAction);
                }
                ConfirmDialog.navigationRow(relationsTag, "关系条件", null, relationsSummary, null, null, null, null, (Action) relationsAction, null, false, composer, 805306422, 32244);
                ConfirmDialog.settingChoice(this.settingsStore, this.accounts, this.activity, this.running, this.kindState, this.enabledState, this.messageState, "filter_mode", "内容条件", new String[]{"关闭", "仅包含关键词", "排除关键词"}, new String[]{"off", "include", "exclude"}, composer);
                // The keyword field is hidden only when filter_mode is stored as "off".
                if (!ArrayEquals.areEqual(this.settingsStore.get(AutomationConfig.buildSettingKey((String) this.kindState.getValue(), "filter_mode")), "off")) {
                    composer.startGroup(466185889);
                    ConfirmDialog.settingTextField(this.settingsStore, this.kindState, this.enabledState, this.messageState, "filter_keywords", "内容关键词（每行一个，检查作者与正文）", 16000, composer, 438, 8);
                } else {
                    composer.startGroup(1566912567);
                }
                composer.end(false);
                composer.end(false);
            } else {
                composer.startGroup(1566930423);
                composer.end(false);
            }
            // Relations tab: parses the stored relation list into a set, draws one checkbox for
            // each known relation, and offers the raw text for manual edits.
            if (ArrayEquals.areEqual((String) this.tabState.getValue(), "relations")) {
                composer.startGroup(1566996608);
                String relKey = AutomationConfig.buildSettingKey((String) this.kindState.getValue(), "scope_relations");
                String relations = (String) this.settingsStore.get(relKey);
                if (relations == null) {
                    relations = "";
                }
                // Splits on any run of carriage returns, line feeds and commas. For example,
                // "following,\n strangers," splits at ",\n" and at the final "," into "following",
                // " strangers" and "".
                Pattern pattern = Pattern.compile("[\\r\\n,]+");
                Matcher matcher = pattern.matcher(relations);
                Iterable parts;
                // With no separator the whole string is the only part, so an empty setting yields
                // one empty part, which the filter below drops.
                if (!matcher.find()) {
                    parts = HostWriter.singletonList(relations);
                } else {
                    ArrayList pieces = new ArrayList<>(10);
                    int start = 0;
                    // Each match closes the piece before it, and the text after the last match is
                    // added after the loop, so a trailing comma leaves an empty final piece.
                    do {
                        pieces.add(relations.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    pieces.add(relations.subSequence(start, relations.length()).toString());
                    parts = pieces;
                }
                ArrayList trimmed = new ArrayList<>(IterableSizes.sizeOrDefault(parts));
                for (String item : (Iterable<String>) parts) {
                    // Trimming removes spaces that are not part of the separator class; in the
                    // example above, " strangers" becomes "strangers".
                    trimmed.add(StringSearch.trim(item).toString());
                }
                ArrayList nonEmpty = new ArrayList<>();
                int size = trimmed.size();
                int index = 0;
                while (index < size) {
                    Object item = trimmed.get(index);
                    index++;
                    // Empty pieces, from blank input or doubled or trailing separators, are
                    // dropped here.
                    if (((String) item).length() > 0) {
                        nonEmpty.add(item);
                    }
                }
                // Collapsing to a set removes repeats, so "following,following" yields one entry
                // and one checked box.
                Set selectedRelations = Collections2.toSet(nonEmpty);
                composer.startGroup(466197423);
                // The three known relations are drawn in a fixed order, whatever order the stored
                // text uses.
                for (AnalyticsSection pair : (List<AnalyticsSection>) HostWriter.listOf(new AnalyticsSection[]{new AnalyticsSection("following", "已关注"), new AnalyticsSection("followers", "粉丝"), new AnalyticsSection("strangers", "陌生人")})) {
                    String value = (String) pair.first;
                    String label = (String) pair.second;
                    boolean contains = selectedRelations.contains(value);
                    // The toggle is rebuilt when the parsed set is a different instance, or when
                    // the value or the key differs from the last run.
                    boolean toggleChanged = composer.changedInstance(selectedRelations) | composer.changed(value) | composer.changed(relKey);
                    Object toggle = composer.rememberedValue();
                    if (toggleChanged || toggle == empty) {
                        // The toggle receives the parsed set, its own value, the store and the
                        // key, so changing a checkbox can write the relation list back under
                        // relKey.
                        toggle = new RelationToggle(selectedRelations, value, this.settingsStore, relKey, 1);
                        composer.updateRememberedValue(toggle);
                    }
                    ListUtils.checkboxRow(contains, (ConfigSource) toggle, label, null, null, false, composer, 0, 16376);
                }
                composer.end(false);
                DialogHelper.hintText("可以组合；全部关闭表示不限关系。填写条件时，未知关系会跳过。", composer, 6);
                // The manual field edits the same scope_relations key that the checkboxes read, so
                // both always reflect one stored value.
                ConfirmDialog.settingTextField(this.settingsStore, this.kindState, this.enabledState, this.messageState, "scope_relations", "手动关系值", 200, composer, 438, 8);
                composer.end(false);
            } else {
                composer.startGroup(1567756759);
                composer.end(false);
            }
            // The message line sits after every tab section. The two branches use different group
            // keys, so showing or hiding it changes the group at this position.
            String messageValue = (String) this.messageState.getValue();
            if (messageValue == null) {
                composer.startGroup(1567782054);
            } else {
                composer.startGroup(1567782055);
                DialogHelper.hintText(messageValue, composer, 0);
            }
            composer.end(false);
            // The row built by arrangedRow, spaced at 8.0f, is drawn on every tab. It captures the
            // background helpers and state holders that the rest of invoke does not use directly.
            ArrayEquals.arrangedRow(null, new SpacedAlignedArrangement(8.0f, new RowAlignment(0)), null, null, 0, 0, ApiUtils.composableLambda(-783913114, new SharedHolderSlot(this.coroutineScope, this.sequence, this.executor, this.aiSettings, this.activity, this.running, this.tabState, this.enabledState, this.settingsStore, this.messageState), composer), composer, 1572912, 61);
            // Tasks tab: lists up to 20 entries for the current kind.
            if (ArrayEquals.areEqual((String) this.tabState.getValue(), "tasks")) {
                composer.startGroup(1570430013);
                DialogHelper.hintText("任务预览与最近结果（正文只在内存中显示，不写日志或发送账本）", composer, 6);
                composer.startGroup(466307428);
                List historyItems = (List) this.taskItems.getValue();
                ArrayList filteredItems = new ArrayList();
                for (Object item : historyItems) {
                    HistoryEntry historyEntry = (HistoryEntry) item;
                    // An entry with kind 1 belongs to the comment kind; every other kind value is
                    // listed under the reply kind.
                    if (ArrayEquals.areEqual((String) this.kindState.getValue(), "comment") ? historyEntry.kind == 1 : historyEntry.kind != 1) {
                        filteredItems.add(item);
                    }
                }
                // Filtering runs before the limit, so the 20 slots go only to entries of the
                // current kind.
                for (HistoryEntry task : (List<HistoryEntry>) Collections2.take(filteredItems, 20)) {
                    CardContainer.show(ApiUtils.padding(Padding.INSTANCE, 0.0f, 4.0f, 1), ApiUtils.composableLambda(-1845808452, new SwitchLambda(3, task), composer), composer);
                }
                composer.end(false);
                // The empty-state hint checks the filtered list, so it appears when the other kind
                // has entries but this kind has none.
                if (filteredItems.isEmpty()) {
                    composer.startGroup(466330275);
                    DialogHelper.hintText("暂无任务；不会根据历史列表补发。", composer, 6);
                    composer.end(false);
                } else {
                    composer.startGroup(1571359703);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                composer.startGroup(1571377559);
                composer.end(false);
            }
            // Records tab: lists up to 30 ledger entries for the current kind, each as a single
            // text line.
            if (ArrayEquals.areEqual((String) this.tabState.getValue(), "records")) {
                composer.startGroup(1571438257);
                DialogHelper.hintText("持久发送记录（最近 30 条；仅保存哈希、时间与状态，最多 4096 条，未确认记录不自动淘汰）", composer, 6);
                composer.startGroup(466340503);
                List recordList = (List) this.recordItems.getValue();
                ArrayList filteredRecords = new ArrayList();
                for (Object record : recordList) {
                    LedgerEntry it = (LedgerEntry) record;
                    // Uses the same split as the tasks tab: mode 1 belongs to comment, and any
                    // other mode to reply.
                    if (ArrayEquals.areEqual((String) this.kindState.getValue(), "comment") ? it.mode == 1 : it.mode != 1) {
                        filteredRecords.add(record);
                    }
                }
                for (LedgerEntry e : (List<LedgerEntry>) Collections2.take(filteredRecords, 30)) {
                    // Formats the epoch-millisecond timestamp as month-day and hour:minute:second
                    // in the device's default time zone.
                    String time = DateTimeFormatter.ofPattern("MM-dd HH:mm:ss").withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(e.timestamp));
                    String kindLabel;
                    // The label comes from CommonUtils.ordinal of the mode: 0 is auto comment, 1
                    // is direct-message reply, 2 is post reply.
                    switch (CommonUtils.ordinal(e.mode)) {
                        case 0:
                            kindLabel = "自动评论";
                            break;
                        case 1:
                            kindLabel = "私信回复";
                            break;
                        case 2:
                            kindLabel = "帖子回复";
                            break;
                        default:
                            Logger.noMatch();
                            return null;
                    }
                    // Each line reads time · kind · status name · hash, with the hash passed
                    // through StringSearch.truncate with a limit of 10.
                    DialogHelper.hintText(time + " · " + kindLabel + " · " + CommonUtils.statusName(e.status) + " · " + StringSearch.truncate(e.hash, 10), composer, 0);
                }
                composer.end(false);
                DialogHelper.hintText("SUBMITTED 表示已保留并交给原生发送路径，等待结果；UNCONFIRMED 表示未获得明确结果，不会自动重发。CONFIRMED 只来自适配器验证的 X 成功回执。发送账本与自动回复上下文不纳入配置备份。", composer, 6);
                composer.end(false);
            } else {
                composer.startGroup(1572089815);
                composer.end(false);
            }
        } else {
            // When drawing is not allowed, the composer skips to the end of this group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /** Shows a failed automation action in the panel's message line. */
    public final void onError(Throwable error) {
        // The prefixed text shows in the message line after the tab sections, whichever tab is
        // open, until messageState is set again.
        messageState.setValue("操作失败：" + AiChatHelper.describeError(error));
    }
}

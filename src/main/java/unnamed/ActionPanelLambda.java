/*
 * Dispatches on caseIndex to one of four Compose bodies; each takes a receiver, a Composer and a
 * changed bitmask, and returns Unit.INSTANCE. Cases 0 and 1 seed a draft ConfigStore once and
 * remember a row of MutableState holders. They then map the current section key to a title and
 * pass everything to DialogHelper.showSectionDialog together with a nested panel lambda. The other
 * two branches lay out titled action panels over the holders stored in the fields. Outside the
 * replace groups, the rememberedValue calls in a branch run in the same order on every pass, so
 * slots line up only if that order stays fixed.
 */
package unnamed;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

// Composable panel lambdas for model configuration, automation settings, paste/export actions and speech preview controls.
public final class ActionPanelLambda implements ComposableLambda3 {
    /**
     * Selects the branch of invoke. The first constructor sets 1 and the second sets 2, so only
     * the seven-argument constructor can yield case 0 or the default branch.
     */
    public final int caseIndex;
    /**
     * These six fields are typed Object and each branch casts them differently. For example, state
     * is a ModelConfig in case 0, an AtomicBoolean in case 1, a MapFactory in case 2 and a
     * SpeechExportSession otherwise, so the constructor used must supply the types its branch
     * casts to.
     */
    public final Object activity;
    public final Object state;
    public final Object token;
    public final Object executor;
    public final Object entries;
    public final Object owner;
    /**
     * Builds the case 1 automation body, storing each argument in the field of the same name.
     */
    public ActionPanelLambda(StorageHelper owner, ArrayList entries,
            Activity activity, AtomicBoolean state, AtomicLong token,
            ExecutorService executor) {
        this.caseIndex = 1;
        this.owner = owner;
        this.entries = entries;
        this.activity = activity;
        this.state = state;
        this.token = token;
        this.executor = executor;
    }
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        int two = 2;
        int index = 0;
        switch (caseIndex) {
            case 0: {
                Cancellable cancellable = (Cancellable) receiver;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Value compared against rememberedValue to tell a slot that has not been written
                // yet.
                AdjustmentMode empty = Opcodes.LIST_TYPE;
                // getClass throws NullPointerException for a null receiver before any composition
                // work starts.
                cancellable.getClass();
                // The receiver is compared here only when the caller left bits 2 and 4 empty. Bit
                // 8 switches the check from changed to changedInstance, and the result ORs in 4
                // when the receiver changed or 2 when it did not.
                if ((changed & 6) == 0) {
                    changed |= ((changed & 8) == 0 ? composer.changed(cancellable) : composer.changedInstance(cancellable)) ? 4 : two;
                }
                // The second argument is false only when changed & 0x13 equals 18. For example,
                // changed = 18 (unchanged receiver plus bit 16) gives false, while changed = 4
                // gives 4 & 0x13 = 4 and so true.
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // The draft is seeded only on the first pass: each key of the model's JSON is
                    // copied as a string, with an empty-string fallback from optString. It is then
                    // kept across recompositions, so edits are not overwritten by a fresh copy.
                    Object stored = composer.rememberedValue();
                    if (stored == empty) {
                        ConfigStore store = new ConfigStore();
                        stored = store;
                        JSONObject object = ((ModelConfig) this.state).toJson();
                        Iterator<String> iterator = object.keys();
                        iterator.getClass();
                        while (iterator.hasNext()) {
                            String s = iterator.next();
                            s.getClass();
                            String s1 = object.optString(s, "");
                            s1.getClass();
                            store.put(s, s1);
                        }
                        // Writing into the slot just read makes later passes return this same
                        // store.
                        composer.updateRememberedValue(stored);
                    }
                    ConfigStore store = (ConfigStore) stored;
                    // Holders follow in a fixed slot order: two null slots, three false flags,
                    // then the section key starting at "main".
                    Object slot5 = composer.rememberedValue();
                    if (slot5 == empty) {
                        slot5 = ApiHelpers.newValueHolder(null);
                        composer.updateRememberedValue(slot5);
                    }
                    MutableState state1 = (MutableState) slot5;
                    Object slot6 = composer.rememberedValue();
                    if (slot6 == empty) {
                        slot6 = ApiHelpers.newValueHolder(null);
                        composer.updateRememberedValue(slot6);
                    }
                    MutableState state2 = (MutableState) slot6;
                    Object slot7 = composer.rememberedValue();
                    if (slot7 == empty) {
                        slot7 = ApiHelpers.newValueHolder(Boolean.FALSE);
                        composer.updateRememberedValue(slot7);
                    }
                    MutableState state3 = (MutableState) slot7;
                    Object slot8 = composer.rememberedValue();
                    if (slot8 == empty) {
                        slot8 = ApiHelpers.newValueHolder(Boolean.FALSE);
                        composer.updateRememberedValue(slot8);
                    }
                    MutableState state4 = (MutableState) slot8;
                    Object slot9 = composer.rememberedValue();
                    if (slot9 == empty) {
                        slot9 = ApiHelpers.newValueHolder(Boolean.FALSE);
                        composer.updateRememberedValue(slot9);
                    }
                    MutableState state5 = (MutableState) slot9;
                    Object slot10 = composer.rememberedValue();
                    if (slot10 == empty) {
                        slot10 = ApiHelpers.newValueHolder("main");
                        composer.updateRememberedValue(slot10);
                    }
                    MutableState state6 = (MutableState) slot10;
                    // Any key other than the four listed, including the initial "main", falls to
                    // the default title.
                    String value = (String) state6.getValue();
                    String title;
                    switch (value) {
                        case "interface":
                            title = "接口与模型";
                            break;
                        case "parameters":
                            title = "请求参数";
                            break;
                        case "conversation":
                            title = "提示词与对话";
                            break;
                        case "contact":
                            title = "模型联系人";
                            break;
                        default:
                            title = "模型配置";
                            break;
                    }
                    // The dialog action receives the section-key holder and the first false flag.
                    // The panel lambda receives the draft store, every holder and the six fields
                    // cast for this case.
                    MutableState state7 = state3;
                    MutableState state8 = state6;
                    Cancellable cancellable2 = cancellable;
                    DialogHelper.showSectionDialog(title, "修改保留在当前草稿，保存后才生效。",
                            new ConfigActionTask(cancellable2, (HostnamePatternHolder) this.token,
                            (CancellableJob) this.executor, state8, state7, 0),
                            false,
                            ApiUtils.composableLambda(48024154, new ModelConfigPanel(
                            (ModelConfig) this.state, store, state1, state2, state8,
                            (HostnamePatternHolder) this.token, (CancellableJob) this.executor,
                            state7, (ArrayList) this.entries, (Activity) this.activity, state4,
                            (StorageHelper) this.owner, cancellable2, state5), composer),
                            composer, 24624, 8);
                } else {
                    // On a skip, the composer keeps this group's previous output and none of the
                    // slots above are read.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Cancellable cancellable = (Cancellable) receiver;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                Unit unit = Unit.INSTANCE;
                EmptyList emptyList = EmptyList.INSTANCE;
                AdjustmentMode empty = Opcodes.LIST_TYPE;
                // getClass rejects a null receiver with NullPointerException.
                cancellable.getClass();
                if ((changed & 6) == 0) {
                    changed |= ((changed & 8) == 0 ? composer.changed(cancellable) : composer.changedInstance(cancellable)) ? 4 : two;
                }
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    Object slot3 = composer.rememberedValue();
                    if (slot3 == empty) {
                        // The settings store wraps the owner and is created once; the draft below
                        // is then seeded from its loadSettings map on the first pass only.
                        slot3 = new SettingsStore((StorageHelper) this.owner);
                        composer.updateRememberedValue(slot3);
                    }
                    SettingsStore configStore = (SettingsStore) slot3;
                    Object slot5 = composer.rememberedValue();
                    if (slot5 == empty) {
                        ConfigStore store = new ConfigStore();
                        slot5 = store;
                        Map settingsMap = configStore.loadSettings();
                        // Only the first four switch keys are read, so the array must hold at
                        // least four entries. Each key is stored as "true" only when its map value
                        // equals Boolean.TRUE, so a missing key is stored as "false".
                        String[] switchKeys = AutomationConfig.AUTOMATION_SWITCH_KEYS;
                        int limit = 4;
                        for (; index < limit; index++) {
                            String s = switchKeys[index];
                            s.getClass();
                            store.put(s, String.valueOf(ObjectUtils.areEqual(settingsMap.get(s), Boolean.TRUE)));
                        }
                        // Each remaining setting keeps its stored value only when that value is a
                        // String. A missing, null or non-string value falls back to
                        // AutomationConfig.defaultSettingValue for that key.
                        String[] allKeys = AutomationConfig.AUTOMATION_ALL_KEYS;
                        allKeys.getClass();
                        for (String s : allKeys) {
                            s.getClass();
                            Object mapValue = settingsMap.get(s);
                            String s1;
                            if (mapValue instanceof String) {
                                s1 = (String) mapValue;
                            } else {
                                s1 = null;
                            }
                            if (s1 == null) {
                                s1 = AutomationConfig.defaultSettingValue(s);
                            }
                            store.put(s, s1);
                        }
                        composer.updateRememberedValue(slot5);
                    }
                    ConfigStore store = (ConfigStore) slot5;
                    Object slot6 = composer.rememberedValue();
                    if (slot6 == empty) {
                        // Holder slot order: reply mode, section key at "main", a false flag, a
                        // null slot, two empty lists, a status message, then a holder starting at
                        // CoroutineSupport.INITIAL_STATE.
                        slot6 = ApiHelpers.newValueHolder("reply");
                        composer.updateRememberedValue(slot6);
                    }
                    MutableState state1 = (MutableState) slot6;
                    Object slot7 = composer.rememberedValue();
                    if (slot7 == empty) {
                        slot7 = ApiHelpers.newValueHolder("main");
                        composer.updateRememberedValue(slot7);
                    }
                    MutableState state2 = (MutableState) slot7;
                    Object slot8 = composer.rememberedValue();
                    if (slot8 == empty) {
                        slot8 = ApiHelpers.newValueHolder(Boolean.FALSE);
                        composer.updateRememberedValue(slot8);
                    }
                    MutableState state3 = (MutableState) slot8;
                    Object slot9 = composer.rememberedValue();
                    if (slot9 == empty) {
                        slot9 = ApiHelpers.newValueHolder(null);
                        composer.updateRememberedValue(slot9);
                    }
                    MutableState state4 = (MutableState) slot9;
                    Object slot10 = composer.rememberedValue();
                    if (slot10 == empty) {
                        slot10 = ApiHelpers.newValueHolder(emptyList);
                        composer.updateRememberedValue(slot10);
                    }
                    MutableState state5 = (MutableState) slot10;
                    Object slot11 = composer.rememberedValue();
                    if (slot11 == empty) {
                        slot11 = ApiHelpers.newValueHolder(emptyList);
                        composer.updateRememberedValue(slot11);
                    }
                    MutableState state6 = (MutableState) slot11;
                    Object slot12 = composer.rememberedValue();
                    if (slot12 == empty) {
                        slot12 = ApiHelpers.newValueHolder("尚未建立可用的宿主事件路径，自动化保持停用");
                        composer.updateRememberedValue(slot12);
                    }
                    MutableState state7 = (MutableState) slot12;
                    Object slot13 = composer.rememberedValue();
                    if (slot13 == empty) {
                        slot13 = ApiHelpers.newValueHolder(CoroutineSupport.INITIAL_STATE);
                        composer.updateRememberedValue(slot13);
                    }
                    MutableState state8 = (MutableState) slot13;
                    // The effect lambda is remembered once over both lists, the status message and
                    // the coroutine-state holder. It is keyed on the constant Unit, so its key
                    // never changes between recompositions.
                    Object slot14 = composer.rememberedValue();
                    if (slot14 == empty) {
                        slot14 = new EffectLambda(state5, state6, state7, state8, null, 3);
                        composer.updateRememberedValue(slot14);
                    }
                    ConfigUtils.rememberAsyncEffect((BiActionHandler) slot14, composer, unit);
                    // The kind and scope label maps are built again on every pass, not remembered.
                    Map kinds = MapHelpers.mapOf(
                            new AnalyticsSection("fixed", "固定文字"),
                            new AnalyticsSection("ai", "AI 模型"),
                            new AnalyticsSection("keyword", "关键词匹配"),
                            new AnalyticsSection("random", "随机文字"));
                    Map scopes = MapHelpers.mapOf(
                            new AnalyticsSection("all", "全部作者"),
                            new AnalyticsSection("whitelist", "仅白名单"),
                            new AnalyticsSection("blacklist", "排除黑名单"));
                    String value = (String) state2.getValue();
                    String title;
                    switch (value) {
                        case "status":
                            title = "适配与运行状态";
                            break;
                        case "relations":
                            title = "关系条件";
                            break;
                        case "limits":
                            title = "限额与时序";
                            break;
                        case "content":
                            title = "正文与生成";
                            break;
                        case "records":
                            title = "发送记录";
                            break;
                        case "tasks":
                            title = "任务预览";
                            break;
                        case "scope":
                            title = "处理范围";
                            break;
                        default:
                            title = "自动回复与评论";
                            break;
                    }
                    // A hint is passed only on the "main" section; any other section passes null.
                    String hint = ObjectUtils.areEqual((String) state2.getValue(), "main") ? "按当前功能配置，保存后生效。所有自动化默认关闭。" : null;
                    // The flag is true when (changed & 14) == 4, meaning the receiver is known to
                    // have changed; otherwise bit 8 forces an instance check, and without it the
                    // flag is false. For example, changed = 4 rebuilds the mode action, while
                    // changed = 2 reuses it.
                    boolean flag = (changed & 14) == 4;
                    if (!flag) {
                        if ((changed & 8) == 0) {
                            flag = false;
                        } else {
                            flag = composer.changedInstance(cancellable);
                        }
                    }
                    Object slot15 = composer.rememberedValue();
                    if (flag || slot15 == empty) {
                        slot15 = new ModeSwitchAction(cancellable, state2, 1);
                        composer.updateRememberedValue(slot15);
                    }
                    // The panel lambda gets the entries list, activity, flag, owner, token and
                    // executor, plus every remembered holder, the settings store and both label
                    // maps.
                    DialogHelper.showSectionDialog(title, hint, (Action) slot15, false,
                            ApiUtils.composableLambda(1452997291, new AutomationPanel(
                            (ArrayList) this.entries, (Activity) this.activity, (AtomicBoolean) this.state,
                            kinds, store, scopes, (StorageHelper) this.owner, state2, state3, state4, state1,
                            state7, state8, configStore, (AtomicLong) this.token, (ExecutorService) this.executor,
                            state5, state6), composer),
                            composer, 24576, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                AdjustmentMode empty = Opcodes.LIST_TYPE;
                ((ComposeContext) receiver).getClass();
                // The receiver is only checked, by a cast and getClass. index is still 0 here, so
                // the skip test reduces to (changed & 0x11) != 16.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16 ? true : index != 0)) {
                    // The bitwise | runs both comparisons on every pass, so the composer sees the
                    // same call sequence each time. A new activity instance rebuilds the action.
                    boolean dirty = composer.changedInstance((Activity) this.activity) | composer.changed(65536);
                    Activity activity = (Activity) this.activity;
                    Object stored = composer.rememberedValue();
                    if (dirty || stored == empty) {
                        MultiModeAction modeAction = new MultiModeAction(
                                activity, (MutableState) this.executor, (MutableState) this.entries,
                                (MutableState) this.owner, 2);
                        stored = modeAction;
                        composer.updateRememberedValue(modeAction);
                    }
                    // Four titled panels follow in a fixed order. The first three actions are
                    // rebuilt when a captured instance changes; the fourth is built once.
                    AppUtils.renderTitledPanel("粘贴导入", (Action) stored, null, false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 6, 4092);
                    boolean dirty2 = composer.changedInstance((MapFactory) this.state) | composer.changedInstance((Activity) this.activity);
                    Object slot5 = composer.rememberedValue();
                    if (dirty2 || slot5 == empty) {
                        slot5 = new ConfigActionTask((MapFactory) this.state, (Activity) this.activity,
                                (MutableState) this.entries, (MutableState) this.executor,
                                (MutableState) this.owner, 11);
                        composer.updateRememberedValue(slot5);
                    }
                    AppUtils.renderTitledPanel("复制导出", (Action) slot5, null, false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 6, 4092);
                    boolean tokenChanged = composer.changedInstance((SeenKeysRunnable) this.token);
                    Object slot6 = composer.rememberedValue();
                    if (tokenChanged || slot6 == empty) {
                        // Wraps the token's run method as a function reference, rebuilt whenever
                        // the token instance changes.
                        slot6 = new DialogActionRunner(0, (SeenKeysRunnable) this.token, Runnable.class, "run", "run()V", 0, 0, 23);
                        composer.updateRememberedValue(slot6);
                    }
                    AppUtils.renderTitledPanel("已见键名", (Action) (FunctionReference) slot6, null, false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 6, 4092);
                    Object slot7 = composer.rememberedValue();
                    // Remembered without any comparison, so it is created once and keeps the three
                    // holders it first captured.
                    if (slot7 == empty) {
                        ExportTask task = new ExportTask(11, (MutableState) this.entries,
                                (MutableState) this.owner, (MutableState) this.executor);
                        slot7 = task;
                        composer.updateRememberedValue(task);
                    }
                    AppUtils.renderTitledPanel("清空编辑", (Action) slot7, null, false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 54, 4092);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                AdjustmentMode empty = Opcodes.LIST_TYPE;
                ((ComposeContext) receiver).getClass();
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // The token holder's boolean picks the label, and its negation goes to the
                    // start panel's boolean argument.
                    String label = ((Boolean) ((MutableState) this.token).getValue()).booleanValue() ? "正在合成" : "合成并试听";
                    boolean notPlaying = !((Boolean) ((MutableState) this.token).getValue()).booleanValue();
                    EmptyModifier gestureKind = EmptyModifier.INSTANCE;
                    // Test tags mark the start and stop panels so UI tests can locate them.
                    Modifier taggedStart = ConfigUtils.withTestTag(gestureKind, "speech.preview.start");
                    boolean sessionChanged = composer.changedInstance((SpeechExportSession) this.state);
                    Object slot3 = composer.rememberedValue();
                    // Rebuilt whenever the session instance changes, so the task captures the
                    // current session and holders.
                    if (sessionChanged || slot3 == empty) {
                        TtsVoiceTask task = new TtsVoiceTask((ConfigStore) this.executor,
                                (SpeechExportSession) this.state, (MutableState) this.entries,
                                (MutableState) this.token, (MutableState) this.activity,
                                (MutableState) this.owner, 3);
                        slot3 = task;
                        composer.updateRememberedValue(task);
                    }
                    AppUtils.renderTitledPanel(label, (Action) slot3, taggedStart, notPlaying, 0.0F, 0.0F, 0.0F, null, null, null, composer, 384, 4080);
                    boolean sessionChanged2 = composer.changedInstance((SpeechExportSession) this.state);
                    Object slot5 = composer.rememberedValue();
                    if (sessionChanged2 || slot5 == empty) {
                        slot5 = new ExportTask((SpeechExportSession) this.state,
                                (MutableState) this.token, (MutableState) this.activity,
                                14);
                        composer.updateRememberedValue(slot5);
                    }
                    AppUtils.renderTitledPanel("停止", (Action) slot5, ConfigUtils.withTestTag(gestureKind, "speech.preview.stop"), false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 390, 4088);
                    // The replay panel appears only while the entries holder holds a non-null
                    // File. Each branch opens a replace group with its own key so the composer can
                    // tell them apart, and the single end(false) closes whichever group was
                    // opened.
                    if ((File) ((MutableState) this.entries).getValue() != null) {
                        composer.startReplaceGroup(1665674355);
                        boolean sessionChanged3 = composer.changedInstance((SpeechExportSession) this.state);
                        Object slot6 = composer.rememberedValue();
                        if (sessionChanged3 || slot6 == empty) {
                            slot6 = new SpeechSessionAction((SpeechExportSession) this.state, 0);
                            composer.updateRememberedValue(slot6);
                        }
                        AppUtils.renderTitledPanel("重新播放", (Action) slot6, null, false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 6, 4092);
                    } else {
                        composer.startReplaceGroup(96343583);
                    }
                    composer.end(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
    /**
     * Builds the case 2 body; each argument goes to the field of the same name.
     */
    public ActionPanelLambda(Activity activity, MapFactory state, SeenKeysRunnable token,
            MutableState executor, MutableState entries, MutableState owner) {
        this.caseIndex = 2;
        this.activity = activity;
        this.state = state;
        this.token = token;
        this.executor = executor;
        this.entries = entries;
        this.owner = owner;
    }
    /**
     * The first six arguments land in state, token, executor, entries, activity and owner in that
     * order, whatever their parameter names. caseIndex is taken as given and picks the branch in
     * invoke.
     */
    public ActionPanelLambda(Object activity, Object state, Object token,
            Object entries, Object owner, Object executor, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = activity;
        this.token = state;
        this.executor = token;
        this.entries = entries;
        this.activity = owner;
        this.owner = executor;
    }
}

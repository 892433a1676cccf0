/*
 * Holds one of eight composable bodies, chosen by kind: cases 0 to 6 plus a default branch. Each
 * body draws titled action panels or a dialog through a Compose-style composer. The five Object
 * fields carry whatever the selected branch casts them to, so the constructor that sets kind must
 * put matching types in matching fields. On each call invoke asks the composer whether to run. If
 * it should not, the branch skips to the group end. Otherwise it reuses a remembered click action,
 * or builds a new one when an input instance changed, and then renders. Every branch returns Unit.
 */
package unnamed;

import android.app.Activity;

import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

public final class ComposeFunction implements ComposableLambda3 {
    /**
     * Selects the branch of invoke. Values 0 to 6 have their own case, and any other value runs
     * the default branch, which builds the third-party save action.
     */
    public final int kind;
    /**
     * The five slots below are untyped because their meaning depends on kind: dispatch is an
     * Activity for kind 0, a Function for kind 1, a SpeechExportSession for kind 6 and a
     * SettingsStore in the default branch.
     */
    public final Object dispatch;
    public final Object state;
    public final Object callback;
    public final Object action;
    /**
     * Holds the launcher for kind 0, a consumer for kinds 1 to 3, a String title for kind 4, a
     * message for kind 5, the third MutableState for kind 6 and a Set in the default branch.
     */
    public final Object dialogState;

    /**
     * Builds the kind 6 variant. The loading flag goes into state, and the two further states go
     * into action and dialogState, which is exactly where case 6 reads them back.
     */
    public ComposeFunction(SpeechExportSession session, MutableState loadingState, ConfigStore configStore, MutableState secondState, MutableState thirdState) {
        this.kind = 6;
        this.dispatch = session;
        this.state = loadingState;
        this.callback = configStore;
        this.action = secondState;
        this.dialogState = thirdState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Base modifier that kinds 1, 2, 3 and the default branch wrap with a test tag, so UI
        // tests can find their save panel.
        EmptyModifier modifier = EmptyModifier.EMPTY;
        Unit unit = Unit.INSTANCE;
        // Sentinel compared against each rememberedValue result: a match means nothing has been
        // stored in that slot yet, so a fresh value must be created and saved.
        Object empty = Opcodes.LIST_TYPE;
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) this.dispatch;
                CancellableJob launcher = (CancellableJob) this.dialogState;
                ConfigStore configStore = (ConfigStore) this.callback;
                MutableState firstState = (MutableState) this.state;
                MutableState secondState = (MutableState) this.action;
                ComposeContext scope = (ComposeContext) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Passes the low bit of changed and whether bits 0 and 4 differ from the pattern
                // 16. For example, changed = 16 gives false for the second argument, while 17
                // gives true with a low bit of 1.
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Uses | rather than || so that both changedInstance calls run on every pass,
                    // even when the first already reports a change.
                    boolean invalid = composer.changedInstance(activity) | composer.changedInstance(launcher);
                    Object pickAction = composer.rememberedValue();
                    // The pick action is rebuilt whenever the Activity or launcher instance
                    // changed, so it never keeps a reference to a replaced Activity.
                    if (invalid || pickAction == empty) {
                        ConfigActionTask task = new ConfigActionTask(launcher, firstState, secondState, configStore, activity);
                        composer.updateRememberedValue(task);
                        pickAction = task;
                    }
                    AppUtils.renderTitledPanel("选择联系人头像", (Action) pickAction, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
                    Object resetAction = composer.rememberedValue();
                    // The reset action is created only when its slot is empty. A later change of
                    // configStore does not replace it, because no changedInstance check guards
                    // this slot.
                    if (resetAction == empty) {
                        resetAction = new DispatchTask3(2, configStore);
                        composer.updateRememberedValue(resetAction);
                    }
                    AppUtils.renderTitledPanel("恢复默认头像", (Action) resetAction, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 54, 4092);
                } else {
                    // Skipping leaves the previously emitted panels in place and stores no new
                    // remembered values.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Function function = (Function) this.dispatch;
                Consumer consumer = (Consumer) this.dialogState;
                Cancellable dialog = (Cancellable) this.callback;
                MutableState firstState = (MutableState) this.state;
                MutableState secondState = (MutableState) this.action;
                ComposeContext scope = (ComposeContext) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Any one of the three collaborators changing forces a new save task. Without
                    // this check, the remembered task would keep calling the old Function,
                    // Consumer or dialog.
                    boolean invalid = composer.changedInstance(function) | composer.changedInstance(consumer) | composer.changedInstance(dialog);
                    Object saveAction = composer.rememberedValue();
                    if (invalid || saveAction == empty) {
                        // The trailing 9 selects which save behavior ConfigActionTask runs for
                        // this editor. Kinds 2, 3 and the default branch pass 10, 12 and 13
                        // instead.
                        ConfigActionTask task = new ConfigActionTask(function, consumer, dialog, firstState, secondState, 9);
                        composer.updateRememberedValue(task);
                        saveAction = task;
                    }
                    // The "editor.save" tag is shared with kind 2, so tests can locate either
                    // editor's save panel by the same tag.
                    AppUtils.renderTitledPanel("保存", (Action) saveAction, ConfigUtils.withTestTag(modifier, "editor.save"), false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 390, 4088);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                SettingTextCheck modifier2 = (SettingTextCheck) this.dispatch;
                TextFieldConsumer textFieldConsumer = (TextFieldConsumer) this.dialogState;
                Cancellable dialog = (Cancellable) this.callback;
                MutableState firstState = (MutableState) this.state;
                MutableState secondState = (MutableState) this.action;
                ComposeContext scope = (ComposeContext) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Same pattern as kind 1, but the inputs are a SettingTextCheck and a
                    // TextFieldConsumer, and the task code is 10.
                    boolean invalid = composer.changedInstance(modifier2) | composer.changedInstance(textFieldConsumer) | composer.changedInstance(dialog);
                    Object saveAction = composer.rememberedValue();
                    if (invalid || saveAction == empty) {
                        ConfigActionTask task = new ConfigActionTask(modifier2, textFieldConsumer, dialog, firstState, secondState, 10);
                        composer.updateRememberedValue(task);
                        saveAction = task;
                    }
                    AppUtils.renderTitledPanel("保存", (Action) saveAction, ConfigUtils.withTestTag(modifier, "editor.save"), false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 390, 4088);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                MapFactory mapFactory = (MapFactory) this.dispatch;
                TaskResultConsumer resultConsumer = (TaskResultConsumer) this.dialogState;
                Cancellable dialog = (Cancellable) this.callback;
                MutableState firstState = (MutableState) this.state;
                MutableState secondState = (MutableState) this.action;
                ComposeContext scope = (ComposeContext) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Kind 3 validates before saving. It rebuilds its task when the map factory,
                    // result consumer or dialog instance changes.
                    boolean invalid = composer.changedInstance(mapFactory) | composer.changedInstance(resultConsumer) | composer.changedInstance(dialog);
                    Object saveAction = composer.rememberedValue();
                    if (invalid || saveAction == empty) {
                        ConfigActionTask task = new ConfigActionTask(mapFactory, resultConsumer, dialog, firstState, secondState, 12);
                        composer.updateRememberedValue(task);
                        saveAction = task;
                    }
                    // Tagged "feature.save", unlike the editor kinds, so a test can tell this
                    // panel apart from the editor save panels.
                    AppUtils.renderTitledPanel("验证并保存", (Action) saveAction, ConfigUtils.withTestTag(modifier, "feature.save"), false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 390, 4088);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                String title = (String) this.dialogState;
                Activity activity = (Activity) this.dispatch;
                MapFactory mapFactory = (MapFactory) this.callback;
                SeenKeysRunnable profileEntry = (SeenKeysRunnable) this.state;
                TaskResultConsumer resultConsumer = (TaskResultConsumer) this.action;
                // In kinds 4 and 5 the first invoke argument is the dialog handle itself, not a
                // ComposeContext, and no scope cast happens.
                Cancellable dialog = (Cancellable) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // When neither bit 1 nor bit 2 is set, the dialog is probed here. Bit 8 chooses
                // between changed and changedInstance, and the result ORs in 4 for changed or 2
                // for unchanged. For example, changed = 16 with an unchanged dialog becomes 18.
                if ((changed & 6) == 0) {
                    changed |= ((changed & 8) == 0 ? composer.changed(dialog) : composer.changedInstance(dialog)) ? 4 : 2;
                }
                // Work is skipped only when changed & 19 equals 18. Continuing the example, 18 &
                // 19 = 18 skips, while a changed dialog gives 20, and 20 & 19 = 16 runs.
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    Object remembered = composer.rememberedValue();
                    if (remembered == empty) {
                        // The three remember blocks run in the same order on every pass, so each
                        // read lines up with the block that stored it. The first state starts from
                        // the title, and the next two start as null.
                        remembered = ApiHelpers.newValueHolder(title);
                        composer.updateRememberedValue(remembered);
                    }
                    MutableState valueState = (MutableState) remembered;
                    Object remembered2 = composer.rememberedValue();
                    if (remembered2 == empty) {
                        remembered2 = ApiHelpers.newValueHolder(null);
                        composer.updateRememberedValue(remembered2);
                    }
                    MutableState secondState = (MutableState) remembered2;
                    Object remembered3 = composer.rememberedValue();
                    if (remembered3 == empty) {
                        remembered3 = ApiHelpers.newValueHolder(null);
                        composer.updateRememberedValue(remembered3);
                    }
                    MutableState thirdState = (MutableState) remembered3;
                    // True when the probe recorded a change (bits 1 to 3 equal to 4), or when bit
                    // 8 is set and the instance differs. Either way the dismiss action is rebuilt
                    // against the current dialog.
                    boolean invalid = (changed & 14) == 4 || (changed & 8) != 0 && composer.changedInstance(dialog);
                    Object dismissAction = composer.rememberedValue();
                    if (invalid || dismissAction == empty) {
                        // Wraps the dialog's dismiss() method as an action, so closing the dialog
                        // UI calls back into the same Cancellable.
                        dismissAction = new DialogActionRunner(0, dialog, Cancellable.class, "dismiss", "dismiss()V", 0, 0, 22);
                        composer.updateRememberedValue(dismissAction);
                    }
                    // The dialog body is a composable lambda that captures the three remembered
                    // states plus all five collaborators, so edits made inside it survive
                    // recomposition.
                    DialogHelper.showDialog("Feature switches 本地覆盖", null, (Action) (FunctionRef) dismissAction, false, ApiUtils.composableLambda(442397698, new AiSettingsScreen(valueState, secondState, thirdState, activity, mapFactory, profileEntry, resultConsumer, dialog), composer), composer, 24624, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                String title = (String) this.dispatch;
                // Kind 5 is a generic text-input dialog. Title, message and initial value come
                // from the String slots, and the value is handed to the Function and Consumer.
                String message = (String) this.dialogState;
                String initialValue = (String) this.callback;
                Function function = (Function) this.state;
                Consumer consumer = (Consumer) this.action;
                Cancellable dialog = (Cancellable) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if ((changed & 6) == 0) {
                    changed |= ((changed & 8) == 0 ? composer.changed(dialog) : composer.changedInstance(dialog)) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    Object remembered = composer.rememberedValue();
                    if (remembered == empty) {
                        // Seeds the edited value with initialValue on the first pass only. Later
                        // recompositions keep whatever the user typed instead of resetting it.
                        remembered = ApiHelpers.newValueHolder(initialValue);
                        composer.updateRememberedValue(remembered);
                    }
                    MutableState valueState = (MutableState) remembered;
                    Object remembered2 = composer.rememberedValue();
                    if (remembered2 == empty) {
                        remembered2 = ApiHelpers.newValueHolder(null);
                        composer.updateRememberedValue(remembered2);
                    }
                    MutableState secondState = (MutableState) remembered2;
                    // Same invalidation rule as kind 4: a recorded change bit or a differing
                    // instance rebuilds the dismiss action.
                    boolean invalid = (changed & 14) == 4 || (changed & 8) != 0 && composer.changedInstance(dialog);
                    Object dismissAction = composer.rememberedValue();
                    if (invalid || dismissAction == empty) {
                        dismissAction = new DialogActionRunner(0, dialog, Cancellable.class, "dismiss", "dismiss()V", 0, 0, 24);
                        composer.updateRememberedValue(dismissAction);
                    }
                    DialogHelper.showDialog(title, message, (Action) (FunctionRef) dismissAction, false, ApiUtils.composableLambda(-1588743345, new ComposeLambda2(valueState, secondState, function, consumer, dialog), composer), composer, 24576, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                SpeechExportSession session = (SpeechExportSession) this.dispatch;
                MutableState loadingState = (MutableState) this.state;
                ConfigStore configStore = (ConfigStore) this.callback;
                MutableState secondState = (MutableState) this.action;
                MutableState thirdState = (MutableState) this.dialogState;
                ComposeContext scope = (ComposeContext) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Both refresh actions depend only on the session instance. The other captured
                    // states are MutableState objects whose identity stays fixed for this
                    // instance.
                    boolean invalid = composer.changedInstance(session);
                    Object refreshCurrent = composer.rememberedValue();
                    if (invalid || refreshCurrent == empty) {
                        // The trailing 0 marks the refresh of the current interface, and the
                        // second action below passes 1 for the catalog refresh.
                        refreshCurrent = new RefreshAction(session, loadingState, configStore, secondState, thirdState, 0);
                        composer.updateRememberedValue(refreshCurrent);
                    }
                    // Enabled only while loadingState holds false, so neither refresh can be
                    // started again until the running one clears the flag.
                    AppUtils.renderTitledPanel("刷新当前接口", (Action) refreshCurrent, null, !(Boolean) loadingState.getValue(), 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4084);
                    boolean invalidAgain = composer.changedInstance(session);
                    Object refreshCatalog = composer.rememberedValue();
                    if (invalidAgain || refreshCatalog == empty) {
                        RefreshAction refresh = new RefreshAction(session, loadingState, configStore, secondState, thirdState, 1);
                        composer.updateRememberedValue(refresh);
                        refreshCatalog = refresh;
                    }
                    AppUtils.renderTitledPanel("刷新官方目录", (Action) refreshCatalog, null, !(Boolean) loadingState.getValue(), 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4084);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                SettingsStore configStore2 = (SettingsStore) this.dispatch;
                Set set = (Set) this.dialogState;
                ConfigStore configStore = (ConfigStore) this.callback;
                MutableState firstState = (MutableState) this.state;
                MutableState secondState = (MutableState) this.action;
                ComposeContext scope = (ComposeContext) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Only the SettingsStore and the Set are compared. The ConfigStore in callback
                    // is captured when the task is built, but a change to it alone does not
                    // rebuild the task.
                    boolean invalid = composer.changedInstance(configStore2) | composer.changedInstance(set);
                    Object saveAction = composer.rememberedValue();
                    if (invalid || saveAction == empty) {
                        saveAction = new ConfigActionTask(configStore, configStore2, set, firstState, secondState, 13);
                        composer.updateRememberedValue(saveAction);
                    }
                    AppUtils.renderTitledPanel("保存", (Action) saveAction, ConfigUtils.withTestTag(modifier, "third_party.save"), false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 390, 4088);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * General constructor. Note the parameter order (dispatch, dialogState, callback, state,
     * action, kind) differs from the field declaration order, so callers must follow this
     * signature.
     */
    public ComposeFunction(Object dispatch, Object dialogState, Object callback, Object state, Object action, int kind) {
        this.kind = kind;
        this.dispatch = dispatch;
        this.dialogState = dialogState;
        this.callback = callback;
        this.state = state;
        this.action = action;
    }

    /**
     * Builds the kind 4 variant. The title goes into dialogState and the Activity into dispatch,
     * matching the casts at the top of case 4.
     */
    public ComposeFunction(String title, Activity activity, MapFactory mapFactory, SeenKeysRunnable profileEntry, TaskResultConsumer resultConsumer) {
        this.kind = 4;
        this.dialogState = title;
        this.dispatch = activity;
        this.callback = mapFactory;
        this.state = profileEntry;
        this.action = resultConsumer;
    }
}

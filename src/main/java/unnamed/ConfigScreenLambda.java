/*
 * Renders one of two settings dialogs inside a composition, picked by classId: case 0 is the
 * model-settings screen and every other value is the download-settings screen. Each branch first
 * folds the composer's change check for the scope argument into its flag mask. It then either
 * skips the group, or builds remembered state and reloads persisted settings when a shared tab
 * counter moves. Finally it hands a title, a subtitle, a remembered action and a nested composable
 * to DialogHelper.show. The viewModel storage, forwardActions and activity are passed on into the
 * nested content objects.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Each instance serves the single branch fixed at construction; invoke receives the scope, the
 * Composer and the change-flag mask as untyped arguments and returns Unit from both branches.
 */
public final class ConfigScreenLambda implements ComposableLambda3 {
    /**
     * Selects the branch in invoke: 0 is the model screen, and any other value falls to the
     * download screen.
     */
    public final int classId;
    public final StorageHelper viewModel;
    public final ArrayList forwardActions;
    public final Activity activity;

    public ConfigScreenLambda(int classId, StorageHelper j, Activity activity, ArrayList arrayList) {
        this.classId = classId;
        this.viewModel = j;
        this.forwardActions = arrayList;
        this.activity = activity;
    }

    @Override // unnamed.ComposableLambda3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        // rememberedValue results equal to this marker are treated as an empty slot, so each
        // remember block below creates its value only on the first pass or when its key check
        // reports a change.
        AdjustmentMode empty = Opcodes.LIST_TYPE;
        switch (this.classId) {
            case 0: {
                Cancellable headerLabel = (Cancellable) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // When neither bit in 6 is set yet, the composer is asked whether headerLabel
                // changed (by equality, or by instance when bit 8 is set), and 4 or 2 is ORed in;
                // e.g. intValue 0 gives 4 with a change and 2 without one.
                int i = (intValue & 6) == 0
                        ? intValue | (((intValue & 8) == 0 ? composer.changed(headerLabel) : composer.changedInstance(headerLabel)) ? 4 : 2)
                        : intValue;
                // The second argument is false only when the masked bits equal 18, e.g. i = 18 (2
                // plus 16); with i = 4 it is true and the body runs, otherwise the group is
                // skipped.
                if (composer.shouldExecute(i & 1, (i & 19) != 18)) {
                    // The remember blocks read slots in call order, so their order and count must
                    // stay the same on every pass for each value to come back from its own slot.
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == empty) {
                        rememberedValue = new ParcelableMutableIntState(0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // Counter starting at 0 that is handed to the callback registered below; the
                    // config is reloaded only when this int value differs from the previous pass,
                    // so bumping it is what forces a re-read.
                    ParcelableMutableIntState selectedTabIndex = (ParcelableMutableIntState) rememberedValue;
                    Object rememberedValue2 = composer.rememberedValue();
                    if (rememberedValue2 == empty) {
                        rememberedValue2 = StateFactory.mutableStateOf("main");
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    MutableState modeState = (MutableState) rememberedValue2;
                    Object rememberedValue3 = composer.rememberedValue();
                    if (rememberedValue3 == empty) {
                        rememberedValue3 = StateFactory.mutableStateOf(null);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    // Holds the load error text and stays null until a load fails; it is given to
                    // the nested screen together with modeState.
                    MutableState loadError = (MutableState) rememberedValue3;
                    StorageHelper j = this.viewModel;
                    boolean changedInstance = composer.changedInstance(j);
                    Object rememberedValue4 = composer.rememberedValue();
                    // Rebuilt when the storage helper is a different instance, so the registered
                    // callback captures the current helper and the tab counter.
                    if (changedInstance || rememberedValue4 == empty) {
                        rememberedValue4 = new LambdaDispatcher(3, j, selectedTabIndex);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    ConfigUtils.rememberCallback(j, (ConfigSource) rememberedValue4, composer);
                    Object rememberedValue5 = composer.rememberedValue();
                    if (rememberedValue5 == empty) {
                        // Created only on the first pass; later passes reuse the same store even
                        // if viewModel is replaced.
                        rememberedValue5 = new SettingsStore(j);
                        composer.updateRememberedValue(rememberedValue5);
                    }
                    SettingsStore store = (SettingsStore) rememberedValue5;
                    boolean changed = composer.changed(selectedTabIndex.getIntValue());
                    Object rememberedValue6 = composer.rememberedValue();
                    if (changed || rememberedValue6 == empty) {
                        Object result;
                        // loadConfig may throw; the throwable is wrapped in a FailureResult so
                        // that exceptionOrNull can pull it back out on a single path.
                        try {
                            result = AgentConfigWriter.loadConfig(store);
                        } catch (Throwable e) {
                            result = new FailureResult(e);
                        }
                        Throwable error = ResultUtils.exceptionOrNull(result);
                        // On failure the error message is published to loadError, and an empty
                        // config with an empty default id replaces the FailureResult, so the cast
                        // below receives an AgentConfigWriter.
                        if (error != null) {
                            loadError.setValue("模型配置无法读取：" + error.getMessage());
                            result = new AgentConfigWriter(EmptyItems.INSTANCE, "");
                        }
                        rememberedValue6 = (AgentConfigWriter) result;
                        composer.updateRememberedValue(rememberedValue6);
                    }
                    AgentConfigWriter config = (AgentConfigWriter) rememberedValue6;
                    String mode = (String) modeState.getValue();
                    // The title follows the current mode: "profiles" and "contacts" each get their
                    // own title, and "main" or any other value gets the default one, e.g. an
                    // unknown mode "x" shows the default title.
                    String str2 = ArrayEquals.areEqual(mode, "profiles") ? "管理模型配置"
                            : ArrayEquals.areEqual(mode, "contacts") ? "模型联系人"
                            : "AI 模型设置";
                    // Only the "main" mode gets a subtitle; the other modes pass null.
                    String str4 = ArrayEquals.areEqual((String) modeState.getValue(), "main")
                            ? "模型、测试与联系人统一在此管理。请求只在主动使用时发送。"
                            : null;
                    // True when the folded mask recorded a change for headerLabel ((i & 14) == 4),
                    // or when bit 8 is set and the composer sees a new instance; then
                    // ModeSwitchAction is rebuilt so it holds the current scope together with
                    // modeState.
                    boolean scopeChanged = (i & 14) == 4 || (i & 8) != 0 && composer.changedInstance(headerLabel);
                    Object rememberedValue7 = composer.rememberedValue();
                    if (scopeChanged || rememberedValue7 == empty) {
                        rememberedValue7 = new ModeSwitchAction(headerLabel, modeState, 0);
                        composer.updateRememberedValue(rememberedValue7);
                    }
                    // The nested AiSettingsScreen receives config, loadError and modeState; the
                    // title and subtitle above are computed from that same modeState object on
                    // each pass.
                    DialogHelper.show(str2, str4, (Provider3) rememberedValue7, false,
                            ApiUtils.composableLambda(-228878751, new AiSettingsScreen(config, this.forwardActions, this.activity, headerLabel, store, j, loadError, modeState), composer),
                            composer, 24576, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // Same mask folding as the model branch, done in place on intValue.
                Cancellable headerLabel = (Cancellable) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if ((intValue & 6) == 0) {
                    intValue |= ((intValue & 8) == 0 ? composer.changed(headerLabel) : composer.changedInstance(headerLabel)) ? 4 : 2;
                }
                if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    Object rememberedValue8 = composer.rememberedValue();
                    if (rememberedValue8 == empty) {
                        rememberedValue8 = new ParcelableMutableIntState(0);
                        composer.updateRememberedValue(rememberedValue8);
                    }
                    ParcelableMutableIntState selectedTabIndex2 = (ParcelableMutableIntState) rememberedValue8;
                    Object rememberedValue9 = composer.rememberedValue();
                    if (rememberedValue9 == empty) {
                        // Starts false; its value picks between the two titles, and it is handed
                        // to BackClickAction and to the nested content.
                        rememberedValue9 = StateFactory.mutableStateOf(Boolean.FALSE);
                        composer.updateRememberedValue(rememberedValue9);
                    }
                    MutableState showGroupVisibility = (MutableState) rememberedValue9;
                    Object rememberedValue10 = composer.rememberedValue();
                    StorageHelper j2 = this.viewModel;
                    if (rememberedValue10 == empty) {
                        rememberedValue10 = new SettingsStore(j2);
                        composer.updateRememberedValue(rememberedValue10);
                    }
                    SettingsStore store2 = (SettingsStore) rememberedValue10;
                    Object rememberedValue11 = composer.rememberedValue();
                    if (rememberedValue11 == empty) {
                        // Handler bound to the main looper and created once, so anything posted to
                        // it runs on the main thread.
                        rememberedValue11 = new Handler(Looper.getMainLooper());
                        composer.updateRememberedValue(rememberedValue11);
                    }
                    Handler mainHandler = (Handler) rememberedValue11;
                    // The non-short-circuit | evaluates both changedInstance checks on every pass,
                    // which keeps the composer's recorded values in step; the dispatcher is
                    // rebuilt if either the handler or the helper instance changed.
                    boolean changedInstance2 = composer.changedInstance(mainHandler) | composer.changedInstance(j2);
                    Object rememberedValue12 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue12 == empty) {
                        rememberedValue12 = new HandlerDispatcher(j2, mainHandler, selectedTabIndex2, 6);
                        composer.updateRememberedValue(rememberedValue12);
                    }
                    ConfigUtils.rememberCallback(j2, (ConfigSource) rememberedValue12, composer);
                    // The settings map is built from store2.toMap() on the first pass and again
                    // whenever the tab counter's value changes, so all reads below see the same
                    // map within a pass.
                    boolean changed2 = composer.changed(selectedTabIndex2.getIntValue());
                    Object rememberedValue13 = composer.rememberedValue();
                    if (changed2 || rememberedValue13 == empty) {
                        rememberedValue13 = new OptionsMap(store2.toMap());
                        composer.updateRememberedValue(rememberedValue13);
                    }
                    OptionsMap settings = (OptionsMap) rememberedValue13;
                    // download_method falls back to "official" when unset; areEqual is true only
                    // for "third_party", and contains checks the value against "", "official" and
                    // "third_party", e.g. a stored "mirror" gives false for both.
                    boolean areEqual = ArrayEquals.areEqual(settings.getString("download_method", "official"), "third_party");
                    boolean contains = HostWriter.listOf(new String[]{"", "official", "third_party"})
                            .contains(settings.getString("download_method", "official"));
                    MediaDownloadSettings mediaDownloadSettings = new MediaDownloadSettings(settings);
                    String str5 = ((Boolean) showGroupVisibility.getValue()).booleanValue() ? "下载入口" : "下载相关";
                    // Same rebuild rule as the model branch, here for the BackClickAction that
                    // holds the scope and showGroupVisibility.
                    boolean scopeChanged2 = (intValue & 14) == 4 || (intValue & 8) != 0 && composer.changedInstance(headerLabel);
                    Object rememberedValue14 = composer.rememberedValue();
                    if (scopeChanged2 || rememberedValue14 == empty) {
                        rememberedValue14 = new BackClickAction(headerLabel, showGroupVisibility);
                        composer.updateRememberedValue(rememberedValue14);
                    }
                    DialogHelper.show(str5, "选定方式用于已启用的 XAi 下载入口。第三方失败会明确提示，不自动切换为官方。",
                            (Provider3) rememberedValue14, false,
                            ApiUtils.composableLambda(1132495393, new DownloadSettingsComposable(settings, store2, contains, areEqual, this.forwardActions, this.activity, j2, mediaDownloadSettings, headerLabel, showGroupVisibility), composer),
                            composer, 24624, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}

/*
 * Renders three parts of the translation feature, selected by classId, all reading from one
 * TranslationCallback presenter. Case 0 is the titled dialog with model and language settings,
 * case 1 is a layout node holding a label and paged content, and any other value is the row of
 * start, stop and copy buttons. The settings branch reloads the model config when the presenter's
 * index counter changes, and resolves the chosen model from stored ids. The button branch enables
 * each action from the presenter's running flag and its result state. Callbacks are remembered per
 * presenter instance, so they are rebuilt when the presenter object changes.
 */
package unnamed;

import java.util.Iterator;

/**
 * One instance serves one branch; invoke casts its three untyped arguments per branch and returns
 * Unit from all three.
 */
public final class TranslationScreenLambda implements ComposableLambda3 {
    public final int classId;
    public final TranslationCallback presenter;

    public TranslationScreenLambda(TranslationCallback translationCallback, int classId) {
        this.classId = classId;
        this.presenter = translationCallback;
    }

    @Override // unnamed.ComposableLambda3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Subtitle for case 0, left null unless the mode is "settings".
        String str6 = null;
        EmptyModifier defaultKind = EmptyModifier.DEFAULT;
        // rememberedValue results equal to this marker are treated as an empty slot that needs a
        // fresh value.
        AdjustmentMode empty = Opcodes.LIST_TYPE;
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0: {
                Cancellable $this$PagedContent = (Cancellable) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if ((intValue & 6) == 0) {
                    intValue |= ((intValue & 8) == 0 ? composer.changed($this$PagedContent) : composer.changedInstance($this$PagedContent)) ? 4 : 2;
                }
                // The body runs unless (intValue & 19) == 18, e.g. 18 skips and 4 runs.
                if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    TranslationCallback presenter2 = this.presenter;
                    int tabIndex = presenter2.indexState.getIntValue();
                    StorageHelper j2 = presenter2.store;
                    // The config is reloaded only on the first pass or when the presenter's index
                    // value changes; a load that throws or returns a FailureResult becomes null,
                    // so the screen then works with no config.
                    boolean changed = composer.changed(tabIndex);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == empty) {
                        Object result;
                        try {
                            result = AgentConfigWriter.loadConfig(presenter2.settings);
                        } catch (Throwable e) {
                            result = new FailureResult(e);
                        }
                        rememberedValue = (AgentConfigWriter) (result instanceof FailureResult ? null : result);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    AgentConfigWriter config = (AgentConfigWriter) rememberedValue;
                    String str;
                    // The default model id falls back to "" when there is no config or the config
                    // has no default id.
                    if (config == null || (str = config.defaultModelId) == null) {
                        str = "";
                    }
                    String value = j2.getString2("translation_model_id");
                    Iterable iterable;
                    ModelConfig modelConfig;
                    // Picks the first model whose id equals the stored translation_model_id, or
                    // the default id when StringSearch.isEmpty reports the stored value empty;
                    // e.g. stored "" with default "m1" selects the model with id "m1", and no
                    // match or no config yields null.
                    if (config != null && (iterable = config.models) != null) {
                        Iterator it = iterable.iterator();
                        Object candidate;
                        String candidateId;
                        do {
                            if (!it.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = it.next();
                            candidateId = ((ModelConfig) candidate).id;
                        } while (!ArrayEquals.areEqual(candidateId, StringSearch.isEmpty(value) ? str : value));
                        modelConfig = (ModelConfig) candidate;
                    } else {
                        modelConfig = null;
                    }
                    // The stored target language is passed through matchLocaleCode before it
                    // reaches the content.
                    String MatchCode = SetUtils.matchLocaleCode(j2.getString2("translation_target_language"));
                    boolean changedInstance = composer.changedInstance(presenter2);
                    Object rememberedValue2 = composer.rememberedValue();
                    // The coroutine object is keyed on the presenter instance and handed to
                    // rememberAsyncEffect with Unit as its key.
                    if (changedInstance || rememberedValue2 == empty) {
                        rememberedValue2 = new TextClassifierSessionCoroutine(presenter2, null, 0);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    ConfigUtils.rememberAsyncEffect((BiActionHandler) rememberedValue2, composer, unit);
                    String mode = presenter2.mode();
                    // "settings" and "test" modes get their own titles, and any other mode gets
                    // the general title.
                    String str5 = ArrayEquals.areEqual(mode, "settings") ? "AI 翻译设置"
                            : ArrayEquals.areEqual(mode, "test") ? "测试翻译" : "AI 翻译";
                    if (ArrayEquals.areEqual(presenter2.mode(), "settings")) {
                        str6 = "使用已有模型，独立翻译，不保存原文与译文。";
                    }
                    // Rebuilt when the presenter changes or the scope argument changed, using the
                    // mask test (bits in 14 equal 4, or bit 8 plus a new instance).
                    boolean changedInstance2 = composer.changedInstance(presenter2)
                            | ((intValue & 14) == 4 || (intValue & 8) != 0 && composer.changedInstance($this$PagedContent));
                    Object rememberedValue3 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue3 == empty) {
                        rememberedValue3 = new TaskDispatcher2(2, presenter2, $this$PagedContent);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    // The content receives the resolved model (possibly null), the raw stored
                    // model id and the matched language code.
                    DialogHelper.show(str5, str6, (Provider3) rememberedValue3, false, ApiUtils.composableLambda(847529839, new TranslationSettingsContent(presenter2, modelConfig, value, MatchCode, 0), composer), composer, 24576, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                ComposeContext forwardDeleteImportent = (ComposeContext) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                // The scope is not change-checked here, so only bit 1 and bit 16 matter, e.g. 16
                // skips and 17 runs.
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // The measure policy is remembered from spacing and alignment inputs; together
                    // with the key hash, the local map and the resolved modifier it is written
                    // into the node below.
                    MeasurePolicy lineSpacingModifier = RememberUtils.rememberPair(Defaults.SPACING, SnapshotPolicy.horizontalEndFixed, composer2, 0);
                    int hashCode2 = Long.hashCode(composer2.compoundKeyHash);
                    State previousCompositionLocalMap = composer2.currentCompositionLocalMap();
                    Modifier resolvedModifier = HostWriter.resolveComposableWithGroup(composer2, defaultKind);
                    // A new node is created only while the composer is inserting, and later passes
                    // reuse the existing node; end(true) closes this node group, so startNode and
                    // end must stay paired.
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(Key.ROOT_NODE);
                    } else {
                        composer2.useNode();
                    }
                    // These setters write into the node just created or reused, so they must run
                    // after createNode or useNode and before the children are emitted.
                    JobLog.set(SnapshotPolicy.startAlignment, composer2, lineSpacingModifier);
                    JobLog.set(SnapshotPolicy.spaceEvenlyPolicy, composer2, previousCompositionLocalMap);
                    Integer keyHash = hashCode2;
                    JobLog.set(SnapshotPolicy.endAlignment, composer2, keyHash);
                    JobLog.syncNode(composer2);
                    JobLog.set(SnapshotPolicy.spaceAroundPolicy, composer2, resolvedModifier);
                    DialogHelper.label("原文", composer2, 6);
                    // The children are a fixed label, then PagedContent, whose lambda dispatches
                    // to the presenter.
                    TranslationFunctions.PagedContent(null, ApiUtils.composableLambda(1375564598, new DispatchLambda2(5, this.presenter), composer2), composer2, 48);
                    composer2.end(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                TranslationCallback presenter3 = this.presenter;
                MutableState resultState = presenter3.resultState;
                ComposeContext rowScope = (ComposeContext) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // Only the equality check is used for rowScope here, without the instance check on
                // bit 8.
                int i = (intValue & 6) == 0 ? intValue | (composer.changed(rowScope) ? 4 : 2) : intValue;
                if (composer.shouldExecute(i & 1, (i & 19) != 18)) {
                    // The label switches once a result exists in resultState.
                    String startText = (String) resultState.getValue() == null ? "开始翻译" : "重新翻译";
                    // Holds the negation of isRunning(), so the start button is enabled only while
                    // the presenter is not running.
                    boolean isRunning = !presenter3.isRunning();
                    boolean changedInstance3 = composer.changedInstance(presenter3);
                    Object rememberedValue4 = composer.rememberedValue();
                    if (changedInstance3 || rememberedValue4 == empty) {
                        // Wraps presenter.start() as a function reference, rebuilt only for a new
                        // presenter instance.
                        DialogActionRunner startRunner = new DialogActionRunner(0, presenter3, TranslationCallback.class, "start", "start()V", 0, 0, 1);
                        composer.updateRememberedValue(startRunner);
                        rememberedValue4 = startRunner;
                    }
                    FunctionRef startAction = (FunctionRef) rememberedValue4;
                    Modifier startModifier = ConfigUtils.withTestTag(defaultKind, "translation.start");
                    SetUtils.renderTitledPanel(startText, (Provider3) startAction, startModifier, isRunning, 0.0f, 0.0f, 0.0f, null, null, null, composer, 384, 4080);
                    // The two branches open groups with different keys so the composer can tell
                    // whether the stop button is present; end(false) closes whichever group was
                    // opened.
                    if (presenter3.isRunning()) {
                        composer.startGroup(-1219222208);
                        boolean changedInstance4 = composer.changedInstance(presenter3);
                        Object rememberedValue5 = composer.rememberedValue();
                        if (changedInstance4 || rememberedValue5 == empty) {
                            rememberedValue5 = new ClipboardAction(presenter3, 4);
                            composer.updateRememberedValue(rememberedValue5);
                        }
                        SetUtils.renderTitledPanel("停止", (Provider3) rememberedValue5, ConfigUtils.withTestTag(defaultKind, "translation.stop"), false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 390, 4088);
                    } else {
                        composer.startGroup(858931577);
                    }
                    composer.end(false);
                    // Copy is enabled only when a result exists and no run is active, e.g. a
                    // finished result while isRunning is false.
                    boolean copyEnabled = (String) resultState.getValue() != null && !presenter3.isRunning();
                    Modifier copyModifier = ConfigUtils.withTestTag(defaultKind, "translation.copy");
                    // Rebuilt for a new presenter, or when the mask recorded a rowScope change,
                    // since ClipboardAction captures both.
                    boolean changedInstance5 = composer.changedInstance(presenter3) | (i & 14) == 4;
                    Object rememberedValue6 = composer.rememberedValue();
                    if (changedInstance5 || rememberedValue6 == empty) {
                        rememberedValue6 = new ClipboardAction(presenter3, rowScope);
                        composer.updateRememberedValue(rememberedValue6);
                    }
                    SetUtils.renderTitledPanel("复制译文", (Provider3) rememberedValue6, copyModifier, copyEnabled, 0.0f, 0.0f, 0.0f, null, null, null, composer, 390, 4080);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons under the third-party synthesis parameters: add an empty parameter, and write the
 * edited parameters into the GET template draft.
 */
public final class ParamsLambda implements ComposableLambda3 {
    public final MutableState paramsState;
    public final MutableState enabledState;
    public final MutableState messageState;
    public final MutableState voicesState;
    public final MutableState modelsState;
    public final MutableState audioFileState;
    public final ConfigStore prefs;
    public final SpeechExportSession session;

    public ParamsLambda(MutableState paramsState, MutableState enabledState, MutableState messageState, MutableState voicesState, MutableState modelsState, MutableState audioFileState, ConfigStore prefs, SpeechExportSession session) {
        this.paramsState = paramsState;
        this.enabledState = enabledState;
        this.messageState = messageState;
        this.voicesState = voicesState;
        this.modelsState = modelsState;
        this.audioFileState = audioFileState;
        this.prefs = prefs;
        this.session = session;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        AdjustmentMode empty = Opcodes.LIST_TYPE;
        Object onAdd = composer.rememberedValue();
        if (onAdd == empty) {
            onAdd = (Action) () -> {
                List current = (List) paramsState.getValue();
                ArrayList next = current == null ? new ArrayList() : new ArrayList(current);
                next.add(new ParamEntry("", ""));
                paramsState.setValue(List.copyOf(next));
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(onAdd);
        }
        Buttons.button("添加参数", (Action) onAdd, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
        boolean sessionChanged = composer.changedInstance(session) | composer.changedInstance(prefs);
        Object onApply = composer.rememberedValue();
        if (sessionChanged || onApply == empty) {
            onApply = new TtsTemplateAction(paramsState, enabledState, messageState, voicesState, modelsState, audioFileState, prefs, session);
            composer.updateRememberedValue(onApply);
        }
        Buttons.button("写入 GET 模板", (Action) onApply, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
        return Unit.INSTANCE;
    }
}

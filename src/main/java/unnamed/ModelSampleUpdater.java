package unnamed;

/**
 * Receives the result of "请求接口获取样本": (ParseOutcome or null, message). Loading ends, the
 * message goes to the status line, and a successful reply becomes the stored response sample and
 * the parsed preview.
 */
public final class ModelSampleUpdater implements BiActionHandler {
    public final ConfigStore prefs;
    public final MutableState loadingState;
    public final MutableState statusState;
    public final MutableState sampleState;
    public final int kind;

    public ModelSampleUpdater(ConfigStore prefs, MutableState loadingState, MutableState statusState, MutableState sampleState, int kind) {
        this.prefs = prefs;
        this.loadingState = loadingState;
        this.statusState = statusState;
        this.sampleState = sampleState;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result, Object message) {
        ThirdPartyConfig.setStateValue(loadingState, false);
        if (result instanceof ParseOutcome outcome) {
            prefs.put("third_party_response_sample", outcome.body);
            sampleState.setValue(outcome.parsed);
        }
        statusState.setValue(message);
        return Unit.INSTANCE;
    }
}

/*
 * Function object whose behaviour depends on caseId. Case 0 sets up a semantics callback bound to
 * a switch state; case 1 returns a model list for a speech client. Each constructor fixes the
 * case, so the argument passed to invoke must match it.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ModelCatalogLoader implements Parser {
    public final int caseId;
    public final Object receiver;
    public final boolean flag;

    public ModelCatalogLoader(SwitchState receiver, boolean flag) {
        this.caseId = 0;
        this.receiver = receiver;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseId;
        Object receiver = this.receiver;
        boolean flag = this.flag;
        switch (i) {
            case 0:
                SwitchState switchState = (SwitchState) receiver;
                ResultCallback callback = (ResultCallback) obj;
                callback.getClass();
                SemanticsHelpers.configure(callback, 1);
                SemanticsHelpers.bind(callback, switchState);
                // With flag false the callback is also finished after binding; with flag true it
                // is left open.
                if (!flag) {
                    SemanticsHelpers.finish(callback);
                }
                return Unit.a;
            default:
                MinimaxTtsConfig minimaxTtsConfig = (MinimaxTtsConfig) receiver;
                SpeechHttpClient speechHttpClient = (SpeechHttpClient) obj;
                speechHttpClient.getClass();
                List list;
                // With flag true the catalog loads under the document key, using an input that
                // names the provider's published OpenAPI document as its source. With flag false
                // the config's settings parameters are the input, under the other key. Either
                // input is serialized with Analytics.toJson, and loadList is given a task built on
                // the client.
                if (flag) {
                    Map sourceMap = Map.of("source", "https://platform.minimax.cn/docs/api-reference/speech/t2a/api/openapi.json");
                    ThreadLocal threadLocal = TelemetryUtils.currentSpan;
                    list = SpeechAudioParser.loadList("minimax_document_model_catalog", Analytics.toJson(sourceMap), new StatusFetchTask(speechHttpClient));
                } else {
                    Map models = minimaxTtsConfig.settings.parameters;
                    ThreadLocal currentSpan = TelemetryUtils.currentSpan;
                    list = SpeechAudioParser.loadList("minimax_model_catalog", Analytics.toJson(models), new RemoteListTask(speechHttpClient, minimaxTtsConfig, 1));
                }
                return list;
        }
    }

    public ModelCatalogLoader(boolean flag, MinimaxTtsConfig receiver) {
        this.caseId = 1;
        this.flag = flag;
        this.receiver = receiver;
    }
}

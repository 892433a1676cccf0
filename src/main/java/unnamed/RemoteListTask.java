package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

/**
 * Loads the speech model list from the MiniMax endpoint the settings name (kind 1): GET
 * {base}/v1/models with the configured key, keeping the speech models (every model when none is
 * marked as one). Cancellation of the client is checked before and after each step.
 */
public final class RemoteListTask {
    public final SpeechHttpClient client;
    public final MinimaxTtsConfig config;
    public final int kind;

    public RemoteListTask(SpeechHttpClient client, MinimaxTtsConfig config, int kind) {
        this.client = client;
        this.config = config;
        this.kind = kind;
    }

    public List run() throws IOException {
        client.checkActive();
        try {
            String body = client.request(MiniMaxSpeechUtils.buildEndpoint(config.baseUrl, "models"), MiniMaxSpeechUtils.authorizationHeaders(config), 2 * 1024 * 1024, null, null).text();
            client.checkActive();
            List ids = ApiClient.parseModels("chat_completions", body);
            ArrayList speech = new ArrayList();
            for (Object id : ids) {
                if (((String) id).toLowerCase(Locale.ROOT).contains("speech")) {
                    speech.add(id);
                }
            }
            client.checkActive();
            return speech.isEmpty() ? ids : speech;
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            throw ApiUtils.wrapNetworkError(e, "MiniMax 模型列表");
        }
    }
}

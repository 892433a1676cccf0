/*
 * Handles a list choice: maps the chosen index to a provider preset and builds a new model config
 * with a fresh random id and the preset's label, id, protocol and endpoint. It then posts a
 * BackgroundJob on the main handler carrying that config with the stored callback, provider list,
 * activity and storage helper.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.UUID;
import java.util.function.IntConsumer;

import org.json.JSONObject;

public final class ProviderSelector implements IntConsumer {
    public final ArrayList providers;
    public final Activity activity;
    public final StorageHelper context;
    public final Cancellable callback;

    public ProviderSelector(Cancellable cancellable, ArrayList arrayList, Activity activity, StorageHelper storageHelper) {
        this.callback = cancellable;
        this.providers = arrayList;
        this.activity = activity;
        this.context = storageHelper;
    }

    @Override
    public final void accept(int which) {
        try {
            // which indexes ProviderRegistry.PROVIDERS directly; an out-of-range index throws, and
            // the error is rethrown below.
            ProviderEntry preset = (ProviderEntry) ProviderRegistry.PROVIDERS.get(which);
            ModelConfig config = ModelConfig.fromJson(new JSONObject().put("id", UUID.randomUUID().toString()).put("name", preset.label).put("provider", preset.id).put("protocol", preset.protocol).put("apiEndpoint", preset.endpoint));
            AiChatHelper.mainHandler.post(new BackgroundJob(this.callback, this.providers, this.activity, this.context, config, 0));
        } catch (Throwable th) {
            // Rethrows any failure as it is, including a checked JSON error, without wrapping it.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

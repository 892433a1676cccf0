/*
 * Holds the inputs of a model request together with a settings key built from them. The second
 * constructor only keeps the executor and a default operation.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PromptRequest {
    public String name;
    public Object language;
    public Object prompt;
    public Object params;
    public final Object owner;
    public Object encoded;
    /** The model config (the same as owner). */
    public final Object type;
    /** The request's settings key (the same as params): equal keys mean equal settings. */
    public Object model;
    public Object value;
    /** The source text (the same as name). */
    public String key;

    public PromptRequest(ModelConfig profile, String language, String prompt, String profile2) {
        this.owner = profile;
        this.name = language;
        this.language = prompt;
        // encoded holds the display name for the prompt argument, while language keeps the raw
        // value.
        Object languageCode = AppUtils.getLanguageDisplayName(prompt);
        this.encoded = languageCode;
        this.prompt = profile2;
        // A LinkedHashMap keeps profile, language and prompt in that order, so equal inputs
        // serialise to the same key string.
        Map profileId = new LinkedHashMap();
        String logLevel = profile.toJson().toString();
        profileId.put("profile", logLevel);
        profileId.put("language", prompt);
        profileId.put("prompt", profile2);
        ThreadLocal analyticsState = Analytics.localState;
        this.params = JsonUtils.toJson(profileId);
        this.type = profile;
        this.model = this.params;
        this.value = this.params;
        this.key = language;
    }

    public PromptRequest(SerialExecutor viewModel) {
        viewModel.getClass();
        SerialExecutor event = viewModel;
        this.owner = event;
        Operation firstResId = Operation.DEFAULT;
        // Only owner, type and params are set here; the other fields keep their defaults.
        this.params = firstResId;
        this.type = event;
    }
}

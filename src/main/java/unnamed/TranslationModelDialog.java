package unnamed;

/**
 * Reads the translation settings (model, target language, prompt) into a PromptRequest for one
 * source text; two requests with equal params were made with the same settings.
 */
public final class TranslationModelDialog {
    private TranslationModelDialog() {
    }

    /** The request the current settings give for source; throws when no model is configured. */
    public static PromptRequest loadConfigSync(SettingsStore settings, String source) {
        AgentConfigWriter models = AgentConfigWriter.loadConfig(settings);
        String id = settings.storage.getString("translation_model_id");
        ModelConfig model = models.find(id.isEmpty() ? models.activeId : id);
        if (model == null) {
            throw new IllegalStateException("未找到翻译模型，请先在 AI 模型设置中选择");
        }
        String language = SetUtils.matchLocaleCode(settings.storage.getString("translation_target_language"));
        return new PromptRequest(model, source, language, model.systemPrompt);
    }
}

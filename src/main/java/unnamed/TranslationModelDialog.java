package unnamed;

/**
 * Reads the translation settings (model, target language, prompt) into a PromptRequest for one
 * source text; two requests with equal params were made with the same settings.
 */
public final class TranslationModelDialog {
    private TranslationModelDialog() {
    }

    /**
     * The request the current settings give for source. Throws ModelLoadException: 3 when source
     * is blank or too long to translate, 2 when the model settings cannot be read, 1 when no model
     * is configured.
     */
    public static PromptRequest loadConfigSync(SettingsStore settings, String source) {
        if (!SetUtils.isTranslatable(source)) {
            throw new ModelLoadException(3);
        }
        AgentConfigWriter models;
        try {
            models = AgentConfigWriter.loadConfig(settings);
        } catch (IllegalArgumentException e) {
            ModelLoadException invalid = new ModelLoadException(2);
            invalid.initCause(e);
            throw invalid;
        }
        String id = settings.storage.getString("translation_model_id");
        ModelConfig model = models.find(id.isEmpty() ? models.activeId : id);
        if (model == null) {
            throw new ModelLoadException(1);
        }
        String language = SetUtils.matchLocaleCode(settings.storage.getString("translation_target_language"));
        return new PromptRequest(model, source, language, model.systemPrompt);
    }
}

package unnamed;

/**
 * Refreshes the MiniMax model list of the speech settings from the current settings draft: kind 0
 * asks the configured interface, kind 1 the official document catalog. loading is set while the
 * request runs; the models (or null) go to models and the outcome text to message.
 */
public final class RefreshAction implements Action {
    public final SpeechExportSession session;
    public final MutableState loading;
    public final ConfigStore settings;
    public final MutableState models;
    public final MutableState message;
    public final int kind;

    public RefreshAction(SpeechExportSession session, MutableState loading, ConfigStore settings,
                         MutableState models, MutableState message, int kind) {
        this.session = session;
        this.loading = loading;
        this.settings = settings;
        this.models = models;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        loading.setValue(Boolean.TRUE);
        message.setValue(kind == 1 ? "正在刷新官方目录…" : "正在刷新当前接口…");
        MinimaxTtsConfig config = new MinimaxTtsConfig(new OptionsMap(new java.util.LinkedHashMap(settings)));
        session.startSynthesis(new ModelCatalogLoader(kind == 1, config), (result, error) -> {
            loading.setValue(Boolean.FALSE);
            if (result != null) {
                models.setValue(result);
                message.setValue("已刷新 " + ((java.util.List) result).size() + " 个模型");
            } else {
                message.setValue(error != null ? error : "刷新失败");
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}

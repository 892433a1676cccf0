package unnamed;

import java.util.function.IntConsumer;

/**
 * Makes the chosen model (an index into the configured models) the active one and saves it; a
 * failure is shown in the error state.
 */
public final class ModelSelectionCallback implements IntConsumer {
    public final Cancellable dialog;
    public final SettingsStore store;
    public final AgentConfigWriter config;
    public final MutableState errorState;

    public ModelSelectionCallback(Cancellable dialog, SettingsStore store, AgentConfigWriter config, MutableState errorState) {
        this.dialog = dialog;
        this.store = store;
        this.config = config;
        this.errorState = errorState;
    }

    @Override
    public final void accept(int index) {
        if (index < 0 || index >= config.models.size()) {
            return;
        }
        try {
            AgentConfigWriter.edit(store).activate(((ModelConfig) config.models.get(index)).id).commit(store);
            errorState.setValue(null);
        } catch (RuntimeException e) {
            errorState.setValue(AiChatHelper.describeError(e));
        }
    }
}

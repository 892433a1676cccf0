/*
 * Action that opens a single-choice dialog listing every configured model as "name · model name"
 * and adds the returned dialog handle to the shared options list. The current selection is
 * preselected by its position. A pick is handled by a ModelSelectionCallback built from the
 * callback, settings store, writer and error state.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ModelSelectionAction implements Action {
    public final AgentConfigWriter state;
    public final ArrayList options;
    public final Activity activity;
    public final ModelConfig selectedOption;
    public final Cancellable onSelected;
    public final SettingsStore scope;
    public final MutableState onError;

    public ModelSelectionAction(AgentConfigWriter state, ArrayList options, Activity activity, ModelConfig selectedOption, Cancellable onSelected, SettingsStore scope, MutableState onError) {
        this.state = state;
        this.options = options;
        this.activity = activity;
        this.selectedOption = selectedOption;
        this.onSelected = onSelected;
        this.scope = scope;
        this.onError = onError;
    }

    @Override
    public final Object invoke() {
        AgentConfigWriter state = this.state;
        List models = state.models;
        models.getClass();
        // With no models, no dialog is shown and the action only returns.
        if (!models.isEmpty()) {
            // Labels keep the models' order, so label i matches models.get(i) and the selection
            // index lines up.
            ArrayList list = new ArrayList(CollectionUtils.sizeOrDefault(models));
            for (Object obj : models) {
                ModelConfig config = (ModelConfig) obj;
                list.add(config.name + " · " + config.modelName);
            }
            String[] labels = (String[]) list.toArray(new String[0]);
            // indexOf gives -1 when the selected config is not in the list, and that value is
            // passed to the dialog unchanged.
            int indexOf = models.indexOf(selectedOption);
            ModelSelectionCallback selectionCallback = new ModelSelectionCallback(onSelected, scope, state, onError);
            DeferredInitTask deferred = new DeferredInitTask(0);
            Cancellable dialog = DialogUtils.showSingleChoice(activity, "启用模型", labels, indexOf, selectionCallback, deferred);
            options.add(dialog);
        }
        return Unit.INSTANCE;
    }
}

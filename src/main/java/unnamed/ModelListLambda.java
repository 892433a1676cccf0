/*
 * Composable three-argument lambda that draws one of two button groups, picked by the variant the
 * constructor fixes. Variant 0 draws a fetch-models button whose title follows the loading flag,
 * plus a stop button while loading. Variant 1 draws move-up and move-down buttons for a selected
 * entry, each enabled by the entry's position in the list. Both read the context, the composer and
 * a changed-flags integer from invoke, and skip their body when the composer reports nothing to
 * run. The shared Object fields hold different types per variant.
 */
package unnamed;

import android.app.Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ModelListLambda implements ComposableLambda3 {
    /**
     * 0 for the fetch-models variant and 1 for the move buttons; invoke switches on it.
     */
    public final int stateIndex;
    public final MutableState modelsLoadingState;
    public final Object modelListState;
    public final Object selectedModelState;
    public final Object providerState;
    public final ConfigStore scrollState;
    public final MutableState fetchCallbackState;
    public final Serializable modelItems;
    public final Object activityContext;
    public final MutableState onErrorState;

    /**
     * Variant 0 slots hold the pattern holder, cancellable job, model config, item list and
     * activity that the fetch and stop tasks are built from.
     */
    public ModelListLambda(MutableState modelsLoadingState, HostnamePatternHolder modelListState, CancellableJob selectedModelState, ModelConfig providerState, ConfigStore scrollState, MutableState fetchCallbackState, ArrayList modelItems, Activity activityContext, MutableState onErrorState) {
        this.stateIndex = 0;
        this.modelsLoadingState = modelsLoadingState;
        this.modelListState = modelListState;
        this.selectedModelState = selectedModelState;
        this.providerState = providerState;
        this.scrollState = scrollState;
        this.fetchCallbackState = fetchCallbackState;
        this.modelItems = modelItems;
        this.activityContext = activityContext;
        this.onErrorState = onErrorState;
    }

    /**
     * Variant 1 slots hold the list, the selected entry, a compose state and an item text, and
     * activityContext here holds a MutableState rather than an Activity.
     */
    public ModelListLambda(List modelListState, String selectedModelState, ComposeState providerState, String modelItems, ConfigStore scrollState, MutableState modelsLoadingState, MutableState fetchCallbackState, MutableState onErrorState, MutableState activityContext) {
        this.stateIndex = 1;
        this.modelListState = modelListState;
        this.selectedModelState = selectedModelState;
        this.providerState = providerState;
        this.modelItems = modelItems;
        this.scrollState = scrollState;
        this.modelsLoadingState = modelsLoadingState;
        this.fetchCallbackState = fetchCallbackState;
        this.onErrorState = onErrorState;
        this.activityContext = activityContext;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Fields are read into locals once, then cast in each branch to the types its constructor
        // stored.
        int i = this.stateIndex;
        Unit unit = Unit.INSTANCE;
        Object activityContext = this.activityContext;
        Serializable modelItems = this.modelItems;
        Object providerState = this.providerState;
        Object selectedModelState = this.selectedModelState;
        Object modelListState = this.modelListState;
        switch (i) {
            case 0:
                HostnamePatternHolder pattern = (HostnamePatternHolder) modelListState;
                CancellableJob job = (CancellableJob) selectedModelState;
                ModelConfig config = (ModelConfig) providerState;
                ArrayList list = (ArrayList) modelItems;
                Activity activity = (Activity) activityContext;
                ComposeContext context = (ComposeContext) obj;
                Composer comp = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Calling getClass() on the context throws NullPointerException at once when it is
                // null.
                context.getClass();
                // If bits 1 and 2 (mask 6) are both clear, they are filled from
                // comp.changed(context): 4 when it reports a change, otherwise 2.
                if ((intValue & 6) == 0) {
                    intValue |= comp.changed(context) ? 4 : 2;
                }
                // The second argument to shouldExecute is false only when bits 1 and 4 are set and
                // bit 0 is clear; flags 18 and 22 both give false, since 22 & 19 is 18.
                if (comp.shouldExecute(1 & intValue, (intValue & 19) != 18)) {
                    MutableState modelsLoadingState = this.modelsLoadingState;
                    // The title switches on the loading flag, and the ConfigTask action receives
                    // every variant-0 value plus the context; the test tag is "ai.fetchModels".
                    AppUtils.renderTitledPanel(((Boolean) modelsLoadingState.getValue()).booleanValue() ? "正在获取模型…" : "获取模型列表", new ConfigTask(context, modelsLoadingState, pattern, job, config, this.scrollState, this.fetchCallbackState, list, activity, this.onErrorState), ConfigUtils.withTestTag(EmptyModifier.DEFAULT, "ai.fetchModels"), false, 0.0f, 0.0f, 0.0f, null, null, null, comp, 384, 4088);
                    if (((Boolean) modelsLoadingState.getValue()).booleanValue()) {
                        // Each branch opens a replace group under its own key, and the single
                        // end(false) after the if closes whichever one was opened, so starts and
                        // ends stay paired.
                        comp.startReplaceGroup(769691138);
                        AppUtils.renderTitledPanel("停止获取", new ExportTask(pattern, job, modelsLoadingState, 0), null, false, 0.0f, 0.0f, 0.0f, null, null, null, comp, 6, 4092);
                    } else {
                        comp.startReplaceGroup(-1909300655);
                    }
                    comp.end(false);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            default:
                List list2 = (List) modelListState;
                String selected = (String) selectedModelState;
                ComposeState composeState = (ComposeState) providerState;
                String modelItemText = (String) modelItems;
                MutableState activityState = (MutableState) activityContext;
                ComposeContext context2 = (ComposeContext) obj;
                Composer comp2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                context2.getClass();
                // Same rule as variant 0 with mask 17 and value 16: false only when bit 4 is set
                // and bit 0 is clear.
                if (comp2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // indexOf gives 0 for the first entry and -1 for an absent one, and both leave
                    // canMoveUp false.
                    boolean canMoveUp = list2.indexOf(selected) > 0;
                    // Uses | rather than || so that all four change checks run every time instead
                    // of stopping at the first true.
                    boolean recompute = comp2.changedInstance(list2) | comp2.changed(selected) | comp2.changedInstance(composeState) | comp2.changed(modelItemText);
                    Object action2 = comp2.rememberedValue();
                    ConfigStore scrollState2 = this.scrollState;
                    MutableState modelsLoadingState2 = this.modelsLoadingState;
                    MutableState fetchCallbackState = this.fetchCallbackState;
                    MutableState onErrorState = this.onErrorState;
                    AdjustmentMode listType = Opcodes.LIST_TYPE;
                    MutableState errorState;
                    MutableState loadingState;
                    MutableState fetchState;
                    // A new task is built and remembered when any input changed or the remembered
                    // value is the Opcodes.LIST_TYPE marker; otherwise the remembered task is
                    // reused.
                    if (recompute || action2 == listType) {
                        // The up task passes 0 as its last argument, and the down task below
                        // passes 1.
                        MoveItemTask moveUp = new MoveItemTask(list2, selected, modelItemText, composeState, scrollState2, modelsLoadingState2, fetchCallbackState, onErrorState, activityState, 0);
                        comp2.updateRememberedValue(moveUp);
                        action2 = moveUp;
                        // Both branches copy the same three states into locals, which the down
                        // task reuses.
                        errorState = onErrorState;
                        loadingState = modelsLoadingState2;
                        fetchState = fetchCallbackState;
                    } else {
                        errorState = onErrorState;
                        loadingState = modelsLoadingState2;
                        fetchState = fetchCallbackState;
                    }
                    AppUtils.renderTitledPanel("上移", (Action) action2, null, canMoveUp, 0.0f, 0.0f, 0.0f, null, null, null, comp2, 6, 4084);
                    // In a three-entry list, selecting index 2 gives 2 < 2, which is false, so the
                    // last entry cannot move down.
                    boolean canMoveDown = list2.indexOf(selected) < list2.size() - 1;
                    boolean recomputeDown = comp2.changedInstance(list2) | comp2.changed(selected) | comp2.changedInstance(composeState) | comp2.changed(modelItemText);
                    Object action3 = comp2.rememberedValue();
                    if (recomputeDown || action3 == listType) {
                        MoveItemTask moveDown = new MoveItemTask(list2, selected, modelItemText, composeState, scrollState2, loadingState, fetchState, errorState, activityState, 1);
                        comp2.updateRememberedValue(moveDown);
                        action3 = moveDown;
                    }
                    AppUtils.renderTitledPanel("下移", (Action) action3, null, canMoveDown, 0.0f, 0.0f, 0.0f, null, null, null, comp2, 6, 4084);
                } else {
                    comp2.skipToGroupEnd();
                }
                return unit;
        }
    }
}

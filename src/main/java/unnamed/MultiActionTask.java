/*
 * An action whose mode selects one of three effects on a MeasurePolicyNode. Mode 0 reads one
 * composition local and calls Logger.p when it is non-null. Mode 1 returns another composition
 * local's value. Any other mode asks the node's coordinator to remeasure.
 */
package unnamed;

public final class MultiActionTask implements Action {
    public final int mode;
    public final MeasurePolicyNode target;

    public MultiActionTask(MeasurePolicyNode measurePolicyNode, int i) {
        this.mode = i;
        this.target = measurePolicyNode;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        MeasurePolicyNode managedCollections = this.target;
        switch (i) {
            case 0:
                if (HookSupport.readCompositionLocal(managedCollections, CompositionLocals.localFirst) != null) {
                    Logger.p();
                }
                return null;
            case 1:
                return HookSupport.readCompositionLocal(managedCollections, CompositionLocals.localSecond);
            default:
                SharedHelpers.getNodeCoordinator(managedCollections).requestRemeasure(false);
                return Unit.a;
        }
    }
}

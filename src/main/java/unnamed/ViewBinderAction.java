/*
 * Two-argument callback that binds a subcomposition holder to a layout node, with the action code
 * choosing the step. Code 0 attaches or reuses the node's state and applies the holder's policy.
 * Code 1 sets the state's parent. Other codes install a measure policy built from the state, the
 * given block and the state's tag.
 */
package unnamed;

public final class ViewBinderAction implements BiActionHandler {
    public final int action;
    public final MediaDownloadSettingsHolder holder;

    public ViewBinderAction(MediaDownloadSettingsHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        switch (this.action) {
            case 0: {
                SlotPolicy policy = this.holder.policy;
                Key node = (Key) object0;
                MediaDownloadSettingsHolder stateHolder = (MediaDownloadSettingsHolder) object1;
                Owner2 state = node.subcompositionState;
                // The state is created only once per node and cached on it, so binding the same
                // node again reuses that state.
                if (state == null) {
                    state = new Owner2(node, policy);
                    node.subcompositionState = state;
                }
                this.holder.state = state;
                this.holder.getState().refresh();
                Owner2 current = this.holder.getState();
                // When a reused state carries a different policy, the policy is swapped, the state
                // is reset and its root is remeasured; a matching policy skips all three steps.
                if (current.policy != policy) {
                    current.policy = policy;
                    current.reset(false);
                    Key.requestRemeasure(current.root, false, 7);
                }
                return Unit.a;
            }
            case 1: {
                Key node = (Key) object0;
                Recomposition parent = (Recomposition) object1;
                this.holder.getState().parent = parent;
                return Unit.a;
            }
            default: {
                Key node = (Key) object0;
                BiActionHandler measureBlock = (BiActionHandler) object1;
                Owner2 state = this.holder.getState();
                String tag = state.tag;
                // A new LayoutMeasurePolicyNode is built on each call, capturing the current state
                // and its tag at that moment.
                node.setMeasurePolicy(new LayoutMeasurePolicyNode(state, measureBlock, tag));
                return Unit.a;
            }
        }
    }
}

package unnamed;

/** A node registered with its owner's node set while attached. */
public class BinderNode extends ModifierNode {
    public SuspendRunner owner;

    @Override
    public void onAttach() {
        super.onAttach();
        if (owner != null) {
            owner.nodes.register(this);
        }
    }

    @Override
    public void onDetach() {
        if (owner != null) {
            owner.nodes.unregister(this);
        }
        super.onDetach();
    }
}

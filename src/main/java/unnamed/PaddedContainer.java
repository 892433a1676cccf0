package unnamed;

/**
 * Forwards pointer events and cancellation to one pointer-input node, and tracks focus from
 * observed state.
 */
public final class PaddedContainer extends BaseState implements wq1, ValueObserver, lf0 {
    public final bc2 content;
    public Action root;
    public boolean focused;

    @Override
    public final long q() {
        BackwardsColorSetting colorSetting = AppUtils.defaultInstance;
        DensityConverter density = SharedHelpers.getNodeCoordinator(this).B;
        colorSetting.getClass();
        int unitValue = aj2.b;
        // Four values, alternately 10 and 40 dp, rounded with this node's current density.
        return Spec2.r(density.dpToRoundedPx(10.0F), density.dpToRoundedPx(40.0F), density.dpToRoundedPx(10.0F), density.dpToRoundedPx(40.0F));
    }

    @Override
    public final void G(mq1 event, nq1 pass, long bounds) {
        this.content.G(event, pass, bounds);
    }

    @Override
    public final void observe(nf0 state) {
        this.focused = state.d();
    }

    @Override
    public final void e0() {
        this.content.e0();
    }

    public PaddedContainer(Action root) {
        this.root = root;
        PointerSuspendHandler handler = new PointerSuspendHandler(6, this);
        mq1 defaultEvent = PointerInputKt.defaultModifier;
        bc2 pointerNode = new bc2(null, null, handler);
        // Registered through L0 and kept as content, the node that G and e0 forward to.
        this.L0(pointerNode);
        this.content = pointerNode;
    }
}

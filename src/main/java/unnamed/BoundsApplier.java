/*
 * Applies one of two functions, chosen by kind, against a shared target node. Kind 0 launches the
 * given block as a coroutine in the node's scope. Any other kind moves a graphics layer to the
 * node's drag offset and clips it.
 */
package unnamed;

public final class BoundsApplier implements Parser {
    public final int kind;
    public final MeasurePolicyNode target;

    public BoundsApplier(MeasurePolicyNode target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        MeasurePolicyNode node = this.target;
        switch (kind) {
            case 0:
                BiActionHandler block = (BiActionHandler) input;
                return HookSupport.launchCoroutine(node.coroutineScope(), null, block, 3);
            default:
                LayerScope layer = (LayerScope) input;
                DragOffset anchor = node.dragState;
                // Offsets are rounded to whole pixels with rint, so 3.5 becomes 4.0 but 2.5
                // becomes 2.0, because halves round to even.
                layer.setTranslationX((float) Math.rint(anchor.x));
                layer.setTranslationY((float) Math.rint(anchor.y));
                layer.setClip(true);
                return Unit.INSTANCE;
        }
    }
}

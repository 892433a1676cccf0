package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

/**
 * The overscroll effect of a vertical scrollable: scrolling past an edge pulls the platform edge
 * effect of that edge instead of moving the content; scrolling back first relaxes a pulled
 * effect; a release lets the effects animate back.
 */
public final class Overscroll implements EffectSpec {
    public final EdgeState state;

    public Overscroll(Context context, int glowColor) {
        this.state = new EdgeState(new OverscrollEffects(context, glowColor));
    }

    /**
     * Applies a scroll of delta px: performScroll (Float delta to Float consumed) moves the
     * content; what it leaves at an edge pulls that edge's effect. Returns the consumed delta.
     */
    @Override
    public float applyToScroll(float delta, Parser performScroll) {
        OverscrollEffects effects = state.edgeEffects;
        float height = Float.intBitsToFloat((int) (state.lastSize & 0xffffffffL));
        if (height <= 0.0F) {
            return ((Number) performScroll.parse(delta)).floatValue();
        }
        float x = 0.5F;
        float relaxed = 0.0F;
        EdgeEffect top = effects.getPrimaryVerticalEffect();
        EdgeEffect bottom = effects.getSecondaryVerticalEffect();
        // Scrolling away from a pulled edge relaxes it first.
        if (delta < 0.0F && OverscrollEffects.hasNonZeroDistance(top)) {
            relaxed = top.onPullDistance(delta / height, x) * height;
        } else if (delta > 0.0F && OverscrollEffects.hasNonZeroDistance(bottom)) {
            relaxed = -bottom.onPullDistance(-delta / height, 1.0F - x) * height;
        }
        float left = delta - relaxed;
        float consumed = ((Number) performScroll.parse(left)).floatValue();
        float rest = left - consumed;
        if (rest > 0.5F) {
            top.onPullDistance(rest / height, x);
        } else if (rest < -0.5F) {
            bottom.onPullDistance(-rest / height, 1.0F - x);
        }
        state.invalidate();
        return relaxed + consumed + rest;
    }

    /**
     * The node that draws the edge effects around the content; its pointer-input delegate keeps
     * the position of the pressed pointer, where the effects are pulled from.
     */
    @Override
    public BaseListener createNode() {
        EdgeState edges = state;
        androidx.compose.ui.input.pointer.PointerInputEventHandler tracker = (scope, continuation) -> scope.runGesture(new Parser() {
            @Override
            public Object parse(Object event) {
                for (Object o : ((PointerEventBatch) event).changes) {
                    PointerChange change = (PointerChange) o;
                    if (change.pressed) {
                        edges.pointerPosition = change.position;
                        return Unit.INSTANCE;
                    }
                }
                edges.pointerPosition = Offset.Unspecified;
                return Unit.INSTANCE;
            }
        }, continuation);
        return new EdgeEffectOverscroll(new PointerInputNode(edges, null, tracker), edges, edges.edgeEffects);
    }

    /** The pointer went up: pulled effects animate back. */
    @Override
    public void release() {
        state.release();
    }

    /** True while any effect is pulled or animating. */
    public boolean isInProgress() {
        OverscrollEffects e = state.edgeEffects;
        return OverscrollEffects.isActive(e.primaryVerticalEffect) || OverscrollEffects.isActive(e.secondaryVerticalEffect)
                || OverscrollEffects.isActive(e.primaryHorizontalEffect) || OverscrollEffects.isActive(e.secondaryHorizontalEffect);
    }
}

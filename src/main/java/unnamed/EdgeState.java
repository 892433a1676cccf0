package unnamed;

import android.widget.EdgeEffect;

/**
 * The state of an edge-effect overscroll: its effects, the last drawn size, the pointer position
 * the effects are pulled from, and a state whose reads make the drawing redraw when it changes.
 */
public final class EdgeState {
    public final OverscrollEffects edgeEffects;
    /** Size of the last frame, packed; 0 before the first. */
    public long lastSize;
    /** Bumped to redraw; the draw reads it. */
    public final ParcelableMutableState offsetState = ApiHelpers.newValueHolder(Unit.INSTANCE);
    /** Pointer position the effects are pulled from, packed (x high, y low); unspecified: centre. */
    public long pointerPosition = Offset.Unspecified;

    public EdgeState(OverscrollEffects edgeEffects) {
        this.edgeEffects = edgeEffects;
    }

    /** Where the glow centres: the pointer position, or the middle of the last size. */
    public long getOverscrollOffset() {
        if (pointerPosition != Offset.Unspecified) {
            return pointerPosition;
        }
        float w = Float.intBitsToFloat((int) (lastSize >> 32));
        float h = Float.intBitsToFloat((int) (lastSize & 0xffffffffL));
        return Offset.pack(w / 2.0F, h / 2.0F);
    }

    /** The size changed: effects in flight are released and a redraw is asked for. */
    public void resetSize() {
        release();
        invalidate();
    }

    /** Releases every effect (they animate back). */
    public void release() {
        OverscrollEffects e = edgeEffects;
        for (EdgeEffect effect : new EdgeEffect[]{e.primaryVerticalEffect, e.secondaryVerticalEffect, e.primaryHorizontalEffect, e.secondaryHorizontalEffect}) {
            if (effect != null) {
                effect.onRelease();
            }
        }
        invalidate();
    }

    /** Makes the drawing read a changed state, so it draws again. */
    public void invalidate() {
        offsetState.setValue(new Object());
    }
}

/*
 * Base for layout nodes and static helpers that place a `SizedLayoutNode` at a position. Each
 * helper first pushes the node's `enabled` value through `syncEnabled`. It then packs x into the
 * high 32 bits and y into the low 32 bits, combines that with the child's `offset` through
 * `PackedPosition.pack`, and calls `placeChildren` with zero as the float argument. The
 * directional helpers mirror x when the layout direction is not left-to-right and the width is
 * nonzero. Subclasses supply the width and layout direction.
 */
package unnamed;

public abstract class PlaceableNode implements DensityConverter {
    public boolean enabled;

    public float getAspectRatio(FloatHalfOp floatHalfOp) {
        // Returns NaN by default; subclasses may override it.
        return Float.NaN;
    }

    /**
     * Notifies the child of `enabled` only when it implements `OnChangedListener`; other nodes are
     * placed without notice.
     */
    public static final void syncEnabled(PlaceableNode op, SizedLayoutNode pp) {
        op.getClass();
        if (pp instanceof OnChangedListener) {
            ((OnChangedListener) pp).onChanged(op.enabled);
        }
    }

    public static void placeAtOffset(PlaceableNode op, SizedLayoutNode pp, int x, int y) {
        op.getClass();
        syncEnabled(op, pp);
        // Masking y to 32 bits keeps a negative y from filling the x half with sign bits; x = 3, y
        // = -1 packs as `(3L << 32) | 0xFFFFFFFFL`.
        pp.placeChildren(PackedPosition.pack((y & 4294967295L) | ((long) x << 32), pp.offset), 0.0f, null);
    }

    public static void placeAtPacked(PlaceableNode op, SizedLayoutNode pp, long packed) {
        op.getClass();
        syncEnabled(op, pp);
        pp.placeChildren(PackedPosition.pack(packed, pp.offset), 0.0f, null);
    }

    public static void placeDirectional(PlaceableNode op, SizedLayoutNode pp, int x, int y) {
        long packed = ((long) x << 32) | (y & 4294967295L);
        // A zero width skips mirroring, so an unmeasured node is placed at the given x.
        if (op.getLayoutDirection() != LayoutDirection.Ltr && op.getWidthPx() != 0) {
            // Mirror the x coordinate for right-to-left layouts, keep y.
            long value = ((long) ((op.getWidthPx() - pp.centerX) - ((int) (packed >> 32))) << 32) | (((int) (packed & 4294967295L)) & 4294967295L);
            // Example: width 100, `centerX` 20 and x 10 give a mirrored x of 100 - 20 - 10 = 70.
            syncEnabled(op, pp);
            pp.placeChildren(PackedPosition.pack(value, pp.offset), 0.0f, null);
            return;
        }
        syncEnabled(op, pp);
        pp.placeChildren(PackedPosition.pack(packed, pp.offset), 0.0f, null);
    }

    public static void placeWithDefaultLayer(PlaceableNode op, SizedLayoutNode pp, int x, int y) {
        // Same as `placeDirectional`, but always passes `Defaults4.defaultConfig` as the layer.
        DispatchLambda layer = Defaults4.defaultConfig;
        long packed = ((long) x << 32) | (y & 4294967295L);
        if (op.getLayoutDirection() != LayoutDirection.Ltr && op.getWidthPx() != 0) {
            // Mirror the x coordinate for right-to-left layouts, keep y.
            long value = ((long) ((op.getWidthPx() - pp.centerX) - ((int) (packed >> 32))) << 32) | (((int) (packed & 4294967295L)) & 4294967295L);
            syncEnabled(op, pp);
            pp.placeChildren(PackedPosition.pack(value, pp.offset), 0.0f, layer);
            return;
        }
        syncEnabled(op, pp);
        pp.placeChildren(PackedPosition.pack(packed, pp.offset), 0.0f, layer);
    }

    public static void placeWithOptionalLayer(PlaceableNode op, SizedLayoutNode pp, int x, int y, ConfigSource configSource, int changed) {
        // Bit 3 of the mask selects the default layer.
        if ((changed & 8) != 0) {
            configSource = Defaults4.defaultConfig;
        }
        op.getClass();
        syncEnabled(op, pp);
        pp.placeChildren(PackedPosition.pack((y & 4294967295L) | ((long) x << 32), pp.offset), 0.0f, configSource);
    }

    public abstract int getWidthPx();

    public abstract LayoutDirection getLayoutDirection();
}

/*
 * Exposes a layout node wrapper as LayoutCoordinates, measuring positions relative to the wrapper
 * rather than its node. Most conversions delegate to the node's own coordinates and shift by
 * offsetInRoot, the difference between the two root-relative positions. Offsets travel as packed
 * longs with x in the high 32 bits and y in the low 32, held as ints or float bits depending on
 * the helper. localPositionOf handles wrapped sources through a common ancestor or across separate
 * roots, and routes other sources through this root.
 */
package unnamed;

import java.util.Objects;

public final class WrappedLayoutCoordinates implements LayoutCoordinates {
    public final LayoutNodeWrapper coordinates;

    public WrappedLayoutCoordinates(LayoutNodeWrapper coordinates) {
        this.coordinates = coordinates;
    }

    @Override
    public long getSize() {
        LayoutNodeWrapper wrapper = this.coordinates;
        // Packs width high and height low; width 10 and height 20 give (10 << 32) | 20.
        return (long)wrapper.width << 32 | (long)wrapper.height & 4294967295L;
    }

    @Override
    public long localToWindow(long relativeToLocal) {
        return this.coordinates.node.localToWindow(Offset.plus(relativeToLocal, this.offsetInRoot()));
    }

    @Override
    public LayoutCoordinates getParentCoordinates() {
        LayoutNodeWrapper wrapper;
        // Parent lookup requires an attached node; failState handles the detached case.
        if (!this.isAttached()) {
            Errors.failState("LayoutCoordinate operations are only valid when isAttached is true");
        }

        // The parent is found from the outer element of the node's chain, and the result is that
        // parent's outer wrapper's wrapped coordinates, or null at any missing link.
        LayoutNodeRef parent = this.coordinates.node.layoutNode.chain.outer.parent;
        if (parent != null) {
            wrapper = parent.getOuterWrapper();
        } else {
            wrapper = null;
        }

        LayoutCoordinates result;
        if (wrapper != null) {
            result = wrapper.wrapped;
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public boolean isAttached() {
        return this.coordinates.node.getTailNode().attached;
    }

    @Override
    public long localToScreen(long relativeToLocal) {
        return this.coordinates.node.localToScreen(Offset.plus(relativeToLocal, this.offsetInRoot()));
    }

    @Override
    public long positionInSource(LayoutCoordinates sourceCoordinates, long sourceOffset) {
        return this.localPositionOf(sourceCoordinates, sourceOffset);
    }

    @Override
    public long localPositionOf(LayoutCoordinates sourceCoordinates, long relativeToSource) {
        // Wrapped sources are resolved on wrappers directly; any other source is first converted
        // through this root.
        boolean isWrapped = sourceCoordinates instanceof WrappedLayoutCoordinates;
        LayoutNodeWrapper coordinates = this.coordinates;
        if (isWrapped) {
            LayoutNodeWrapper source = ((WrappedLayoutCoordinates)sourceCoordinates).coordinates;
            LayoutNodeRef sourceNode = source.node;
            // The source node's cache is invalidated before positions are read from it.
            sourceNode.invalidateCache();
            LayoutNodeWrapper common = coordinates.node.findCommonAncestor(sourceNode).getOuterWrapper();
            if (common != null) {
                // Both positions are taken relative to the common wrapper in ints, then
                // subtracted; the source offset is rounded to ints first.
                long offset = PackedIntOffset.minus(PackedIntOffset.plus(source.localPositionIn(common, false), ConfigUtils.roundPackedSize(relativeToSource)), coordinates.localPositionIn(common, false));
                // Converts the packed integer offset into a packed float offset.
                return (long)Float.floatToRawIntBits((int)(offset >> 32)) << 32 | Float.floatToRawIntBits((int)(offset & 4294967295L)) & 4294967295L;
            }

            // With no common wrapper the two sit under different roots, so each position is lifted
            // to its root, shifted by the root's position, and handed to the roots' parents to
            // relate.
            LayoutNodeWrapper sourceRoot = DialogHelper.findRootWrapper(source);
            long sourcePosition = PackedIntOffset.plus(PackedIntOffset.plus(source.localPositionIn(sourceRoot, false), sourceRoot.position), ConfigUtils.roundPackedSize(relativeToSource));
            LayoutNodeWrapper root = DialogHelper.findRootWrapper(coordinates);
            long offset = PackedIntOffset.minus(sourcePosition, PackedIntOffset.plus(coordinates.localPositionIn(root, false), root.position));
            long x = Float.floatToRawIntBits((int)(offset >> 32));
            long packed = Float.floatToRawIntBits((int)(offset & 4294967295L)) & 4294967295L | x << 32;
            // Both roots must have a parent node here; requireNonNull throws otherwise.
            LayoutNodeRef rootParent = Objects.requireNonNull(root.node.parent);
            LayoutNodeRef sourceRootParent = Objects.requireNonNull(sourceRoot.node.parent);
            return rootParent.localPositionOf(sourceRootParent, packed);
        }

        LayoutNodeWrapper root = DialogHelper.findRootWrapper(coordinates);
        LayoutNodeRef rootNode = root.node;
        // Recurses with this root's wrapped coordinates, which are wrapped, so the recursion ends
        // in the branch above.
        long local = this.localPositionOf(root.wrapped, relativeToSource);
        long position = root.position;
        long x = Float.floatToRawIntBits((int)(position >> 32));
        // Subtracts the root position, converted to float bits, to give the offset inside the
        // root.
        long offset = Offset.minus(local, 4294967295L & Float.floatToRawIntBits((int)(position & 4294967295L)) | x << 32);
        // The root node must be attached before positions are asked of it.
        if (!rootNode.getTailNode().attached) {
            Errors.failState("LayoutCoordinate operations are only valid when isAttached is true");
        }

        rootNode.invalidateCache();
        LayoutNodeRef parent = rootNode.parent;
        // The source's position in the root's parent, or the root itself if it has none, is added
        // back to finish the conversion.
        return Offset.plus(offset, (parent != null ? parent : rootNode).localPositionOf(sourceCoordinates, 0L));
    }

    @Override
    public long localToRoot(long relativeToLocal) {
        long x = this.coordinates.node.localToRoot(relativeToLocal);
        return Offset.plus(x, this.offsetInRoot());
    }

    // Difference between the root-relative position of these coordinates and that of the underlying node.
    public long offsetInRoot() {
        // Example: if the wrapper sits at (5, 0) from the root and its node at (2, 0), the offset
        // is (3, 0).
        LayoutNodeWrapper coordinates = this.coordinates;
        LayoutNodeWrapper wrapper = DialogHelper.findRootWrapper(coordinates);
        long toRoot = this.localPositionOf(wrapper.wrapped, 0L);
        long toRootNode = coordinates.node.localPositionOf(wrapper.node, 0L);
        return Offset.minus(toRoot, toRootNode);
    }

    @Override
    public long rootToLocal(long relativeToRoot) {
        // The offset is added before delegating, as in the other point conversions.
        return this.coordinates.node.rootToLocal(Offset.plus(relativeToRoot, this.offsetInRoot()));
    }

    @Override
    public FocusRectResult localBoundingBoxOf(LayoutCoordinates sourceCoordinates, boolean clipBounds) {
        // Bounding boxes and transforms go straight to the node without the root offset.
        return this.coordinates.node.localBoundingBoxOf(sourceCoordinates, clipBounds);
    }

    @Override
    public long screenToLocal(long relativeToScreen) {
        // Here the offset is applied after the node's own conversion.
        return Offset.plus(this.coordinates.node.screenToLocal(relativeToScreen), this.offsetInRoot());
    }

    @Override
    public void transformFrom(LayoutCoordinates sourceCoordinates, float[] matrix) {
        this.coordinates.node.transformFrom(sourceCoordinates, matrix);
    }

    @Override
    public void transformToScreen(float[] matrix) {
        this.coordinates.node.transformToScreen(matrix);
    }
}

package unnamed;

/**
 * The coordinator of a layout node: the measure scope its modifiers and measure policy run in,
 * and the layout coordinates of the node. Its offset is where the node was last placed in its
 * parent; positions in the root, window and screen add up the offsets of the ancestors.
 */
public class LayoutNodeRef implements MeasureScope, LayoutCoordinates {
    private static final DensityConverter DEFAULT_DENSITY = new DensityConverter() {
        @Override
        public float getDensity() {
            return 1f;
        }

        @Override
        public float getFontScale() {
            return 1f;
        }
    };

    /**
     * Told (with the coordinator) when state read while drawing a coordinator changed: the node is
     * drawn again by its owner view.
     */
    public static final Transform DRAW_OBSERVER = new Transform() {
        @Override
        public Object invoke(Object coordinator) {
            Key node = ((LayoutNodeRef) coordinator).layoutNode;
            if (node.isAttached() && node.layoutOwner instanceof android.view.View) {
                ((android.view.View) node.layoutOwner).invalidate();
            }
            return Unit.INSTANCE;
        }
    };

    /** The layout node measured by this coordinator (key and node name it too). */
    public final Key layoutNode;
    public final Key key;
    public final Key node;
    /** Same as layoutNode, under the name some callers read. */
    public final Key y;
    /** Packed integer position in the parent (x in the high 32 bits). */
    public long offset;
    /** The canvas and layer of the current draw, and whether the last draw was skipped. */
    public CanvasOps canvas;
    public Object layer;
    public boolean drawSkipped;
    /** The lookahead side of this coordinator, or null outside lookahead. */
    public AlignmentDelegate lookaheadDelegate;
    /** The lookahead measuring of this coordinator, or null outside lookahead. */
    public LayoutNodeWrapper lookaheadWrapper;
    /** The coordinator of the parent layout node (set on attach), or null at the root. */
    public LayoutNodeRef parent;
    /** The graphics layer this coordinator draws into, released with it, or null. */
    public Releasable releasable;
    /** The coordinator this one wraps, or null. */
    public LayoutNodeRef wrapped;
    private FocusRectResult cachedBounds;
    /** The ruler values provided while placing this coordinator, created on first use. */
    public WeightTable u;
    private final PlacementRecord placementRecord = new PlacementRecord();

    /** The last move of this coordinator, as told to placement listeners. */
    public PlacementRecord C0() {
        return placementRecord;
    }
    private boolean enabled = true;
    /** The placement scope the measure results of this coordinator place their children in. */
    public final ValueHolder3 state = new ValueHolder3(this);

    public LayoutNodeRef(Key layoutNode) {
        this.layoutNode = layoutNode;
        this.key = layoutNode;
        this.node = layoutNode;
        this.y = layoutNode;
    }

    /** The coordinator that wraps this one (the parent layout node's), or null at the root. */
    public LayoutNodeRef getOuter() {
        return parent != null ? parent : getParentCoordinator();
    }

    /** The coordinator of the parent layout node, or null at the root. */
    public LayoutNodeRef getParentCoordinator() {
        Key parentNode = layoutNode.getParent();
        return parentNode == null ? null : parentNode.chain.inner;
    }

    /** The density of the node, or of its nearest ancestor that has one. */
    private DensityConverter density() {
        for (Key node = layoutNode; node != null; node = node.parent) {
            if (node.density != null) {
                return node.density;
            }
        }
        return DEFAULT_DENSITY;
    }

    @Override
    public float getDensity() {
        return density().getDensity();
    }

    @Override
    public float getFontScale() {
        return density().getFontScale();
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return layoutNode.layoutDirection;
    }

    @Override
    public long getSize() {
        SizedLayoutNode measured = layoutNode.measured;
        return measured == null ? 0L : ((long) measured.centerX << 32) | (measured.centerY & 0xFFFFFFFFL);
    }

    @Override
    public LayoutCoordinates getParentCoordinates() {
        return getParentCoordinator();
    }

    @Override
    public boolean isAttached() {
        return layoutNode.isAttached();
    }

    /** True while the node is attached and not released. */
    public boolean isActive() {
        return isAttached() && layoutNode.isActive();
    }

    public void setEnabledInternal(boolean enabled) {
        this.enabled = enabled;
        layoutNode.setEnabled(enabled);
    }

    /** The innermost modifier node of the chain. */
    /** Same as getTailNode(). */
    public ModifierNode S0() {
        return getTailNode();
    }

    public ModifierNode getTailNode() {
        return layoutNode.chain.tail;
    }

    /** The first node of the chain with one of the kind bits, or null. */
    public ModifierNode findFirstNode(int kind) {
        for (ModifierNode node = layoutNode.chain.head; node != null; node = node.next) {
            if ((node.kindMask & kind) != 0) {
                return node;
            }
            if ((node.aggregateMask & kind) == 0) {
                return null;
            }
        }
        return null;
    }

    /** The measure-pass state of this coordinator's layout node. */
    public NodeMeasure getNodeState() {
        return new NodeMeasure(layoutNode.isPlaced());
    }

    /** The lookahead side of the outermost coordinator of this node, or null. */
    public LayoutNodeWrapper getOuterWrapper() {
        return layoutNode.chain.outer.lookaheadWrapper;
    }

    /** The nearest coordinator that is this one or an ancestor of both this and other. */
    public LayoutNodeRef findCommonAncestor(LayoutNodeRef other) {
        java.util.Set<LayoutNodeRef> mine = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        for (LayoutNodeRef c = this; c != null; c = c.parent) {
            mine.add(c);
        }
        for (LayoutNodeRef c = other; c != null; c = c.parent) {
            if (mine.contains(c)) {
                return c;
            }
        }
        return this;
    }

    /** The block that sets this coordinator's graphics-layer properties, or null. */
    public Object layerBlock;

    /** Sets the layer block; the node is placed again so the layer picks it up. */
    public void updateLayerBlock(Object block, boolean forceUpdate) {
        boolean changed = forceUpdate || layerBlock != block;
        layerBlock = block;
        if (changed) {
            layoutNode.requestRelayout();
        }
    }

    /** Has this coordinator drawn again (its owner view redraws). */
    public void invalidateLayer() {
        DRAW_OBSERVER.invoke(this);
    }

    /** Forgets cached bounds. */
    public void invalidateCache() {
        cachedBounds = null;
    }

    @Override
    public long localToRoot(long relativeToLocal) {
        long position = relativeToLocal;
        for (Key current = layoutNode; current != null; current = current.getParent()) {
            long placed = current.chain.outer.offset;
            Key parentNode = current.getParent();
            if (parentNode != null) {
                placed = PackedPoint.pack(placed, parentNode.contentOffset);
            }
            position = Offset.plus(position, Offset.pack(PackedPoint.x(placed), PackedPoint.y(placed)));
        }
        return position;
    }

    @Override
    public long rootToLocal(long relativeToRoot) {
        return Offset.minus(relativeToRoot, localToRoot(0L));
    }

    @Override
    public long localToWindow(long relativeToLocal) {
        return localToRoot(relativeToLocal);
    }

    @Override
    public long localToScreen(long relativeToLocal) {
        return localToWindow(relativeToLocal);
    }

    @Override
    public long screenToLocal(long relativeToScreen) {
        return rootToLocal(relativeToScreen);
    }

    @Override
    public long localPositionOf(LayoutCoordinates sourceCoordinates, long relativeToSource) {
        return rootToLocal(sourceCoordinates.localToRoot(relativeToSource));
    }

    /** Same as localPositionOf, for another coordinator. */
    public long convertPacked(LayoutNodeRef source, long relativeToSource) {
        return localPositionOf(source, relativeToSource);
    }

    @Override
    public FocusRectResult localBoundingBoxOf(LayoutCoordinates sourceCoordinates, boolean clipBounds) {
        long size = sourceCoordinates.getSize();
        long topLeft = localPositionOf(sourceCoordinates, 0L);
        float left = Offset.x(topLeft);
        float top = Offset.y(topLeft);
        FocusRectResult box = new FocusRectResult(left, top, left + (int) (size >> 32), top + (int) size);
        if (clipBounds) {
            long own = getSize();
            box = box.intersect(new FocusRectResult(0f, 0f, (int) (own >> 32), (int) own));
        }
        return box;
    }

    /** Same as getBoundsFromRoot. */
    public FocusRectResult boundsInRoot() {
        return getBoundsFromRoot();
    }

    /** This coordinator's bounds in the root's coordinates (not clipped by ancestors). */
    public FocusRectResult getBoundsFromRoot() {
        long topLeft = localToRoot(0L);
        long size = getSize();
        float left = Offset.x(topLeft);
        float top = Offset.y(topLeft);
        return new FocusRectResult(left, top, left + (int) (size >> 32), top + (int) size);
    }

    /** Same as localBoundingBoxOf. */
    public FocusRectResult resolve(LayoutNodeRef source, boolean clipBounds) {
        if (!clipBounds && source == this && cachedBounds != null) {
            return cachedBounds;
        }
        FocusRectResult bounds = localBoundingBoxOf(source, clipBounds);
        if (!clipBounds && source == this) {
            cachedBounds = bounds;
        }
        return bounds;
    }

    @Override
    public void transformFrom(LayoutCoordinates sourceCoordinates, float[] matrix) {
        long delta = localPositionOf(sourceCoordinates, 0L);
        setTranslation(matrix, Offset.x(delta), Offset.y(delta));
    }

    @Override
    public void transformToScreen(float[] matrix) {
        long position = localToScreen(0L);
        setTranslation(matrix, Offset.x(position), Offset.y(position));
    }

    private static void setTranslation(float[] matrix, float x, float y) {
        for (int i = 0; i < 16; i++) {
            matrix[i] = (i % 5 == 0) ? 1f : 0f;
        }
        matrix[12] = x;
        matrix[13] = y;
    }

    @Override
    public String toString() {
        return "Coordinator(" + layoutNode + ")";
    }
}

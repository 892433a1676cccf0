package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the layout tree: it holds its children, the chain of modifier nodes built from its
 * modifier, and the measure policy that sizes the children. Measuring runs through the chain's
 * layout nodes from the outside in and ends in the measure policy; placing runs the results'
 * placement blocks. Density, layout direction and view configuration come from the composition.
 */
public class Key implements Measurable, EntryWriter {
    /** Creates nodes for the composer (one factory under the names callers use). */
    public static final Factory FACTORY = new Factory();
    public static final Factory NODE_FACTORY = FACTORY;
    public static final Factory factory = FACTORY;
    public static final Factory constructor = FACTORY;
    public static final Factory CONSTRUCTOR = FACTORY;
    public static final Factory ROOT_NODE = FACTORY;
    public static final Factory nodeFactory = FACTORY;
    public static final Factory INSTANCE = FACTORY;
    public static final Factory companion = FACTORY;
    public static final Factory COMPANION = FACTORY;

    private static int nextId = 1;

    /** A factory of plain layout nodes. */
    public static final class Factory implements NodeFactory {
        @Override
        public Object invoke() {
            return new Key();
        }
    }

    /** Per-pass state kept for the node's lookahead measuring, or null. */
    public static final class Delegate {
        public NodeState lookahead;
    }

    public final int id;
    /** The same as id (the semantics id). */
    public final int f;
    public final boolean isVirtual;
    public final NodeChain chain;
    public final NodeChain nodes;
    public final NodeChain nodeChain;
    public final NodeChain nodeHolder;
    /** Same chain, under the name ReportLayoutUtils uses. */
    public final NodeChain I;
    public final Delegate delegate = new Delegate();
    /** The node's layout passes (measure and lookahead), flagged when their children change. */
    public final ConfigNode node = new ConfigNode();
    public final ArrayList<Key> children = new ArrayList<>();
    public Key parent;
    public Owner layoutOwner;
    public Modifier modifier = EmptyModifier.INSTANCE;
    public MeasurePolicy measurePolicy;
    public DensityConverter density;
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;
    public SizeSpec sizeSpec;
    public Object stateHolder;
    public ChainState semantics;
    public boolean isDeactivated;
    public boolean released;
    public boolean visible = true;
    public boolean enabled = true;
    public boolean measurePending = true;
    public boolean layoutPending = true;
    public boolean rectTracked;
    /** Rect-tracking kind given by the owner; -4 when not tracked. */
    public int kind = -4;
    public int nodeDepth;
    public int placeOrder = Integer.MAX_VALUE;
    /** The z-index the node was last placed with (SortComparator kind 4 orders nodes by it). */
    public float zIndex;
    public long lastConstraints;
    public SizedLayoutNode measured;
    /** Packed integer offset of the content (children) inside the node, from its layout modifiers. */
    public long contentOffset;
    /** The root of the lookahead scope this node is in, or null outside one. */
    public Key lookaheadRoot;
    /** The subcomposition state of a subcompose layout, or null. */
    public Owner2 subcompositionState;
    /** The composition locals in effect where the node was emitted. */
    public State compositionLocalMap = State.EMPTY;
    /** The compound key hash of the node's position in the composition. */
    public int compositeKeyHash;

    public Key() {
        this(nextId(), false);
    }

    public Key(int id) {
        this(id, false);
    }

    public Key(int id, boolean isVirtual) {
        this.id = id;
        this.f = id;
        this.isVirtual = isVirtual;
        NodeChain nodeChain = new NodeChain(this);
        this.chain = nodeChain;
        this.nodes = nodeChain;
        this.nodeChain = nodeChain;
        this.nodeHolder = nodeChain;
        this.I = nodeChain;
    }

    private static synchronized int nextId() {
        return nextId++;
    }

    /** requestRemeasure with a caller's default mask (bit 0: forceRequest, bit 1: scheduleMeasureAndLayout). */
    public static void applyFlags(Key node, boolean forceRequest, int mask) {
        node.requestRemeasure();
    }

    /** Same as applyFlags. */
    public static void requestRemeasure(Key node, boolean forceRequest, int mask) {
        node.requestRemeasure();
    }

    /** requestRelayout with a caller's default mask. */
    public static void resetFlags(Key node, boolean forceRequest, int mask) {
        node.requestRelayout();
    }

    public Key getParent() {
        Key p = parent;
        while (p != null && p.isVirtual) {
            p = p.parent;
        }
        return p;
    }

    /** Same as getParent(): the nearest non-virtual parent, or null at the root. */
    public Key u() {
        return getParent();
    }

    /** Same as getChainState(): the node's semantics configuration, or null. */
    public ChainState w() {
        return getChainState();
    }

    /** The children as a vector. */
    public NodeStack getChildren() {
        NodeStack stack = new NodeStack(new Object[Math.max(16, children.size())]);
        for (Key child : children) {
            stack.add(child);
        }
        return stack;
    }

    /** Same as getChildren(): the children as a vector, in drawing order. */
    public NodeStack A() {
        return getChildren();
    }

    /** Same as getChildren(). */
    public NodeStack childVector() {
        return getChildren();
    }

    /** The children to measure, in order. */
    /** The intrinsic-size helper of this node. */
    public IntrinsicsHelper intrinsics() {
        return new IntrinsicsHelper(this);
    }

    public List<Key> childList() {
        return new ArrayList<>(children);
    }

    public void insertAt(int index, Key child) {
        if (child.parent != null) {
            throw new IllegalStateException("Cannot insert " + child + " because it already has a parent");
        }
        child.parent = this;
        children.add(index, child);
        if (layoutOwner != null) {
            child.attach(layoutOwner);
        }
        requestRemeasure();
    }

    public void removeAt(int index, int count) {
        for (int i = 0; i < count; i++) {
            Key child = children.remove(index);
            if (layoutOwner != null) {
                child.detach();
            }
            child.parent = null;
        }
        requestRemeasure();
    }

    public void move(int from, int to, int count) {
        ArrayList<Key> moved = new ArrayList<>(children.subList(from, from + count));
        children.subList(from, from + count).clear();
        int target = to > from ? to - count : to;
        children.addAll(target, moved);
        requestRemeasure();
    }

    /** Joins the owner's tree with all children. */
    public void attach(Owner owner) {
        layoutOwner = owner;
        nodeDepth = parent == null ? 0 : parent.nodeDepth + 1;
        Key parentNode = getParent();
        chain.outer.parent = parentNode == null ? null : parentNode.chain.inner;
        chain.attach();
        owner.onAttach(this);
        for (Key child : children) {
            child.attach(owner);
        }
    }

    /** Leaves the owner's tree with all children. */
    public void detach() {
        for (Key child : children) {
            child.detach();
        }
        chain.detach();
        if (layoutOwner != null) {
            layoutOwner.onDetach(this);
        }
        layoutOwner = null;
    }

    public boolean isAttached() {
        return layoutOwner != null;
    }

    /** True until the node is released or deactivated. */
    public boolean isActive() {
        return !released && !isDeactivated;
    }

    public boolean isRectTracked() {
        return rectTracked;
    }

    /** Disposes the node's modifier nodes; the node cannot be used again. */
    public void release() {
        if (isAttached()) {
            chain.detach();
        }
        released = true;
    }

    /** Rethrows a failure of this node's work with the node named. */
    public void reportError(Throwable error) {
        throw new IllegalStateException("Error in layout node " + this, error);
    }

    public void setModifier(Modifier modifier) {
        if (modifier == this.modifier) {
            return;
        }
        this.modifier = modifier;
        chain.update(modifier);
        requestRemeasure();
    }

    /** Takes the locals of the node's position, and the density and layout direction they provide. */
    public void setCompositionLocalMap(State locals) {
        compositionLocalMap = locals;
        if (locals.contains(CompositionLocals.DENSITY) && locals.read(CompositionLocals.DENSITY) instanceof DensityConverter) {
            setDensity((DensityConverter) locals.read(CompositionLocals.DENSITY));
        }
        if (locals.contains(CompositionLocals.LAYOUT_DIRECTION) && locals.read(CompositionLocals.LAYOUT_DIRECTION) instanceof LayoutDirection
                && locals.read(CompositionLocals.LAYOUT_DIRECTION) != layoutDirection) {
            layoutDirection = (LayoutDirection) locals.read(CompositionLocals.LAYOUT_DIRECTION);
            for (ModifierNode node = chain.head; node != null; node = node.next) {
                if (node.attached) {
                    node.onLayoutDirectionChanged();
                }
            }
            requestRemeasure();
        }
    }

    public void setMeasurePolicy(MeasurePolicy policy) {
        if (policy != measurePolicy) {
            measurePolicy = policy;
            requestRemeasure();
        }
    }

    public void setDensity(DensityConverter density) {
        if (density != null && !density.equals(this.density)) {
            this.density = density;
            invalidateMeasure();
            requestRemeasure();
        }
    }

    public void setSizeSpec(SizeSpec sizeSpec) {
        this.sizeSpec = sizeSpec;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            requestRelayout();
        }
    }

    /** The node's semantics (also used as its autofill data), or null. */
    public ChainState getChainState() {
        return semantics;
    }

    public ChainState getSession() {
        return semantics;
    }

    /** Drops the cached measurement. */
    public void invalidateMeasure() {
        measurePending = true;
    }

    /** Marks the node to be measured again and tells the owner. */
    public void requestRemeasure() {
        measurePending = true;
        layoutPending = true;
        if (layoutOwner != null) {
            layoutOwner.onRequestMeasure(this);
        }
    }

    /** requestRemeasure; forceRequest is not needed: the owner is always told. */
    public void requestRemeasure(boolean forceRequest) {
        requestRemeasure();
    }

    /** Marks the node to be placed again and tells the owner. */
    public void requestRelayout() {
        layoutPending = true;
        if (layoutOwner != null) {
            layoutOwner.onRequestRelayout(this);
        }
    }

    /** Called after the layout direction or density changed. */
    public void notifyLayoutChanged() {
        for (Key child : children) {
            child.invalidateMeasure();
        }
    }

    /** True once the node has been measured, and so laid out by its parent. */
    public boolean isPlaced() {
        return measured != null;
    }

    /** The order in which the node was placed among its siblings. */
    public int v() {
        return placeOrder;
    }

    /** Measures the node: through its layout modifiers, then its measure policy. */
    @Override
    public SizedLayoutNode measure(long constraints) {
        lastConstraints = constraints;
        LayoutNodeRef coordinator = chain.outer;
        Measurable inner = c -> measureContent(c);
        layerOf.clear();
        wrappedOf.clear();
        for (ModifierNode node = chain.tail; node != null && node != chain.head; node = node.parent) {
            if (node instanceof LayoutModifier) {
                final LayoutModifier layout = (LayoutModifier) node;
                final ModifierNode self = node;
                final Measurable next = inner;
                final Measurable wrapped = c -> {
                    SizedLayoutNode placed = next.measure(c);
                    wrappedOf.put(self, placed);
                    return placed;
                };
                inner = c -> {
                    Placed placed = new Placed(layout.measure(coordinator, wrapped, c), c);
                    layerOf.put(self, placed);
                    return placed;
                };
            }
        }
        measured = inner.measure(constraints);
        measurePending = false;
        return measured;
    }

    private SizedLayoutNode measureContent(long constraints) {
        MeasurePolicy policy = measurePolicy;
        if (policy == null) {
            return new Placed(chain.inner.layout(ConstraintMath.minWidth(constraints), ConstraintMath.minHeight(constraints), java.util.Collections.emptyMap(), null), constraints);
        }
        return new Placed(policy.measure(chain.inner, childList(), constraints), constraints);
    }

    /**
     * Draws the node at its placed offset: the draw modifiers of the chain from the outside in,
     * each wrapping the rest, and finally the children in order.
     */
    public void draw(CanvasOps canvas, CanvasDrawScope scope) {
        if (!visible || measured == null) {
            return;
        }
        long position = chain.outer.offset;
        canvas.save();
        canvas.translate((int) (position >> 32), (int) position);
        Runnable content = () -> {
            canvas.save();
            canvas.translate((int) (contentOffset >> 32), (int) contentOffset);
            for (Key child : children) {
                child.draw(canvas, scope);
            }
            canvas.restore();
        };
        // Each draw node draws in the box of its layout layer: the box a layout node of the chain
        // measured for itself, or the one it placed what it wraps in, at that box's offset.
        java.util.ArrayList<ModifierNode> drawers = new java.util.ArrayList<>();
        java.util.ArrayList<long[]> frames = new java.util.ArrayList<>();
        long offset = 0L;
        SizedLayoutNode layer = measured;
        for (ModifierNode node = chain.head; node != null; node = node.next) {
            if (layerOf.containsKey(node)) {
                layer = layerOf.get(node);
            }
            if (node instanceof EventListener && node.attached) {
                drawers.add(node);
                frames.add(new long[] {offset, sizeOf(layer)});
            }
            SizedLayoutNode wrapped = wrappedOf.get(node);
            if (wrapped instanceof Placed) {
                offset = PackedPoint.pack(offset, ((Placed) wrapped).position);
                layer = wrapped;
            }
        }
        DensityConverter density = chain.outer;
        if (!drawers.isEmpty()) {
            long lastOffset = frames.get(frames.size() - 1)[0];
            final long childShift = PackedPoint.pack(contentOffset, negate(lastOffset));
            content = () -> {
                canvas.save();
                canvas.translate((int) (childShift >> 32), (int) childShift);
                for (Key child : children) {
                    child.draw(canvas, scope);
                }
                canvas.restore();
            };
        }
        for (int i = drawers.size() - 1; i >= 0; i--) {
            final EventListener drawer = (EventListener) drawers.get(i);
            final Runnable inner = content;
            final long shift = PackedPoint.pack(frames.get(i)[0], i == 0 ? 0L : negate(frames.get(i - 1)[0]));
            final long frameSize = frames.get(i)[1];
            content = () -> scope.draw(density, layoutDirection, canvas, frameSize, () -> {
                canvas.translate((int) (shift >> 32), (int) shift);
                drawer.onEvent(new DrawContentDelegate(scope, inner));
            });
        }
        scope.draw(density, layoutDirection, canvas, sizeOf(measured), content);
        canvas.restore();
    }

    /** The layout box each layout node of the chain measured for itself, from the last measure. */
    private final java.util.IdentityHashMap<ModifierNode, SizedLayoutNode> layerOf = new java.util.IdentityHashMap<>();
    /** What each layout node of the chain measured and placed inside its box, from the last measure. */
    private final java.util.IdentityHashMap<ModifierNode, SizedLayoutNode> wrappedOf = new java.util.IdentityHashMap<>();

    private static long sizeOf(SizedLayoutNode box) {
        return ((long) Float.floatToRawIntBits(box.centerX) << 32) | (Float.floatToRawIntBits(box.centerY) & 0xFFFFFFFFL);
    }

    private static long negate(long point) {
        return PackedPoint.of(-PackedPoint.x(point), -PackedPoint.y(point));
    }

    /** hitTest under the name a pointer-event processor calls the root with: position, hits, pointer type. */
    @Override
    public void writeEntry(Object position, Object hits, Object pointerType, boolean inLayer) {
        hitTest(((Number) position).longValue(), (EntryBuffer) hits, ((Number) pointerType).intValue(), inLayer);
    }

    /**
     * Finds the pointer-input nodes under position (packed float offset in the parent's space):
     * when the position lies in this node, its pointer-input nodes are recorded outermost first,
     * then the topmost child containing the position is tested.
     */
    public void hitTest(long position, EntryBuffer buffer, int pointerType, boolean inLayer) {
        if (!visible || measured == null || !isAttached()) {
            return;
        }
        long placed = chain.outer.offset;
        long local = Offset.minus(position, Offset.pack(PackedPoint.x(placed), PackedPoint.y(placed)));
        float x = Offset.x(local);
        float y = Offset.y(local);
        if (x < 0 || y < 0 || x >= measured.centerX || y >= measured.centerY) {
            return;
        }
        for (ModifierNode node = chain.head; node != null; node = node.next) {
            if ((node.kindMask & ModifierNode.KIND_POINTER_INPUT) != 0 && node.attached) {
                buffer.add(node);
            }
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            int before = buffer.pending.size();
            Key child = children.get(i);
            child.hitTest(Offset.minus(local, Offset.pack(PackedPoint.x(contentOffset), PackedPoint.y(contentOffset))),
                    buffer, pointerType, inLayer);
            if (buffer.pending.size() > before) {
                break;
            }
        }
    }

    /**
     * The data the node gives its parent layout (row and column weights, box alignment, …): its
     * parent-data modifier nodes folded from the innermost out, each modifying the data of the
     * nodes after it.
     */
    @Override
    public Object getParentData() {
        Object data = null;
        for (ModifierNode node = chain.tail; node != null && node != chain.head; node = node.parent) {
            if (node instanceof ParentDataNode) {
                data = ((ParentDataNode) node).modifyParentData(data);
            }
        }
        return data;
    }

    /** A measured result that places its content when placed. */
    public final class Placed extends SizedLayoutNode {
        public final MetricsSource result;
        public long position;

        public Placed(MetricsSource result, long constraints) {
            this.result = result;
            setConstraints(constraints);
            setSize(((long) result.getCount() << 32) | (result.getIndex() & 0xFFFFFFFFL));
        }

        @Override
        public void placeChildren(long position, float zIndex, Parser layerBlock) {
            this.position = position;
            if (this == measured) {
                Key.this.zIndex = zIndex;
                contentOffset = 0L;
            }
            layoutPending = false;
            result.reset();
            if (this != measured) {
                contentOffset = PackedPoint.pack(contentOffset, position);
            }
            if (this == measured) {
                chain.outer.offset = position;
                for (ModifierNode node = chain.head; node != null; node = node.next) {
                    if (node instanceof CallbackElement.PlacedNode) {
                        ((CallbackElement.PlacedNode) node).onPlaced(chain.outer);
                    }
                }
            }
        }

        @Override
        public Object getParentData() {
            return Key.this.getParentData();
        }
    }

    @Override
    public String toString() {
        return "LayoutNode@" + Integer.toHexString(System.identityHashCode(this)) + " children: " + children.size()
                + " measurePolicy: " + measurePolicy;
    }
}

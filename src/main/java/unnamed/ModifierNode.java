package unnamed;

/**
 * A node of a layout node's modifier chain. Nodes are linked from the head (outermost) to the tail
 * through parent and next; kindMask says which kinds of node this is (layout, draw, semantics, …)
 * and aggregateMask the kinds found in this node and every node after it. A delegating node's
 * delegates point back to it through node.
 */
public abstract class ModifierNode {
    /** The node that owns this one in the chain: itself, or the delegating node it serves. */
    public ModifierNode node = this;
    /** Kinds of this node, one bit per kind. */
    public int kindMask;
    /** Kinds of this node and of all nodes after it; -1 until computed. */
    public int aggregateMask = -1;
    /** The node before this one (toward the head). */
    public ModifierNode parent;
    /** The node after this one (toward the tail), or the next delegate of a delegating node. */
    public ModifierNode next;
    /** The delegating node that holds this node as a delegate, or null. */
    public ModifierNode parentNode;
    /** The scope of the node's coroutines, made on first use; its job is cancelled on detach. */
    private ContextScope scope;
    private JobImpl scopeJob;

    /**
     * The scope to launch the node's coroutines in: the ui thread's dispatcher context (when the
     * thread has a looper) with a job of the node, cancelled when the node is detached.
     */
    /** Same as {@link #coroutineScope}, under the name some callers use. */
    public CoroutineScope getCoroutineScope() {
        return coroutineScope();
    }

    public CoroutineScope coroutineScope() {
        if (scope == null) {
            scopeJob = new JobImpl(null);
            Object uiContext = android.os.Looper.myLooper() != null ? UiDispatcher.CURRENT.get() : null;
            CoroutineContext base = uiContext instanceof CoroutineContext ? (CoroutineContext) uiContext : EmptyContext.INSTANCE;
            scope = new ContextScope(base.plus(scopeJob));
        }
        return scope;
    }

    /**
     * Whether an update of the node's element invalidates the node (redraw, remeasure) by itself;
     * nodes that invalidate only what changed return false.
     */
    public boolean shouldAutoInvalidate() {
        return autoInvalidates();
    }

    /** Same as shouldAutoInvalidate, under the name some nodes override. */
    public boolean autoInvalidates() {
        return true;
    }

    /** The layout direction of the node's layout changed (called while attached). */
    public void onLayoutDirectionChanged() {
    }

    /** True between attach and detach. */
    public boolean attached;
    /** Set when the node was updated while detached and must be invalidated on attach. */
    public boolean needsUpdate;
    /** The coordinator that measures and draws this node, once attached. */
    public LayoutNodeRef coordinator;

    /** Node kind bits, as callers test them. */
    public static final int KIND_ANY = 1;
    public static final int KIND_LAYOUT = 2;
    public static final int KIND_DRAW = 4;
    public static final int KIND_SEMANTICS = 8;
    public static final int KIND_POINTER_INPUT = 16;
    public static final int KIND_PARENT_DATA = 64;
    public static final int KIND_LAYOUT_AWARE = 128;
    public static final int KIND_GLOBAL_POSITION_AWARE = 256;
    public static final int KIND_FOCUS_TARGET = 1024;
    public static final int KIND_KEY_INPUT = 8192;
    public static final int KIND_LOCALS_CONSUMER = 32768;
    public static final int KIND_TRAVERSABLE = 262144;

    private static final java.util.concurrent.ConcurrentHashMap<Class<?>, Integer> KINDS = new java.util.concurrent.ConcurrentHashMap<>();

    public ModifierNode() {
        kindMask = kindsOf(getClass());
    }

    /** The kinds of a node class, from the node interfaces it implements. */
    public static int kindsOf(Class<?> nodeClass) {
        return KINDS.computeIfAbsent(nodeClass, ModifierNode::computeKinds);
    }

    private static int computeKinds(Class<?> nodeClass) {
        int kinds = KIND_ANY;
        java.util.ArrayDeque<Class<?>> pending = new java.util.ArrayDeque<>();
        java.util.HashSet<Class<?>> seen = new java.util.HashSet<>();
        pending.add(nodeClass);
        while (!pending.isEmpty()) {
            Class<?> type = pending.poll();
            if (type == null || !seen.add(type)) {
                continue;
            }
            switch (type.getSimpleName()) {
                case "LayoutModifier":
                    kinds |= KIND_LAYOUT;
                    break;
                case "EventListener":
                case "DrawNode":
                    kinds |= KIND_DRAW;
                    break;
                case "ContentActions":
                case "SemanticsNode":
                    kinds |= KIND_SEMANTICS;
                    break;
                case "PointerInputNode":
                case "PressableNode":
                case "DragEventInfo":
                case "TraversableNode":
                    kinds |= KIND_POINTER_INPUT;
                    break;
                case "ParentDataProvider":
                case "ParentDataNode":
                    kinds |= KIND_PARENT_DATA;
                    break;
                case "DurationListener":
                case "FrameListener":
                    kinds |= KIND_LAYOUT_AWARE;
                    break;
                case "EventHandler":
                case "PositionAwareNode":
                    kinds |= KIND_GLOBAL_POSITION_AWARE;
                    break;
                case "FocusNode":
                    kinds |= KIND_FOCUS_TARGET;
                    break;
                case "KeyEventHandler":
                case "KeyInputNode":
                    kinds |= KIND_KEY_INPUT;
                    break;
                case "SourceHolder2":
                case "LocalReaderNode":
                    kinds |= KIND_LOCALS_CONSUMER;
                    break;
                case "TraversableKeyNode":
                    kinds |= KIND_TRAVERSABLE;
                    break;
                case "BringIntoViewHandler":
                    kinds |= 524288;
                    break;
                default:
                    break;
            }
            if (type.getSuperclass() != null) {
                pending.add(type.getSuperclass());
            }
            pending.addAll(java.util.Arrays.asList(type.getInterfaces()));
        }
        return kinds;
    }

    /** True between attach and detach. */
    public boolean isAttached() {
        return node.attached;
    }

    /** Marks the node attached and runs onAttach. */
    public void markAsAttached() {
        if (attached) {
            throw new IllegalStateException("node attached multiple times");
        }
        attached = true;
        onAttach();
        if (needsUpdate) {
            needsUpdate = false;
            onInvalidated();
        }
    }

    /** Runs onDetach and marks the node detached. */
    public void markAsDetached() {
        if (!attached) {
            throw new IllegalStateException("Cannot detach a node that is not attached");
        }
        onDetach();
        attached = false;
        if (scopeJob != null) {
            scopeJob.cancel(new java.util.concurrent.CancellationException("The Modifier.Node was detached"));
            scopeJob = null;
            scope = null;
        }
    }

    /** Resets state before the node is reused for another element. */
    public void reset() {
        if (!attached) {
            throw new IllegalStateException("reset() called on an unattached node");
        }
        onReset();
    }

    /** Called when the node joins an attached layout node; runs onAttached() and enable(). */
    public void onAttach() {
        onAttached();
        enable();
    }

    /** Called when the node leaves its layout node; runs onDetached() and disable(). */
    public void onDetach() {
        onDetached();
        disable();
    }

    /** Hook run on attach, for nodes that only react to it. */
    public void onAttached() {
    }

    /** Hook run on detach, for nodes that only react to it. */
    public void onDetached() {
    }

    /** Hook for nodes that only track whether they are attached. */
    public void enable() {
    }

    /** Hook for nodes that only track whether they are attached. */
    public void disable() {
    }

    /** Called when the node is about to be reused. */
    public void onReset() {
    }

    /** Called when the node was updated while detached and has now been attached. */
    public void onInvalidated() {
    }

    /** Sets the coordinator of this node. */
    public void updateCoordinator(LayoutNodeRef coordinator) {
        this.coordinator = coordinator;
    }
}

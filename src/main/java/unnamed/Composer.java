package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs composable functions against a tree of groups (the slot table): each group keeps its key,
 * its remembered slots, its child groups and, for node groups, the emitted node. A first pass
 * inserts groups and nodes through the applier; later passes walk the same groups, reuse the slots
 * and skip unchanged content, and recomposing a scope re-enters only that scope's group.
 */
public final class Composer implements ScopeOwner, Releasable {
    /** The value rememberedValue returns for a slot that holds nothing yet. */
    public static final AdjustmentMode EMPTY = Opcodes.LIST_TYPE;

    /** One group of the slot table. */
    public static final class SlotGroup {
        public final int key;
        public final Object objectKey;
        public final boolean isNode;
        public SlotGroup parent;
        public Object node;
        public final ArrayList<Object> slots = new ArrayList<>();
        public final ArrayList<SlotGroup> children = new ArrayList<>();
        /** Number of top-level nodes this group contributes to its parent node. */
        public int nodeCount;
        public RecomposeScope scope;
        /** Composition locals provided by this group, or null. */
        public State provided;
        /** The aux value of the group (a provider group's locals map), or null. */
        public Object aux;
        /** Index of the group in the slot table as of the last pass, or -1 if it is not there. */
        public int index = -1;
        /** Number of groups of the subtree in the slot table as of the last pass. */
        public int tableSize;

        public SlotGroup(int key, Object objectKey, boolean isNode, SlotGroup parent) {
            this.key = key;
            this.objectKey = objectKey;
            this.isNode = isNode;
            this.parent = parent;
        }
    }

    /** Position of the composer inside one open group. */
    static final class Frame {
        final SlotGroup group;
        final boolean inserting;
        int childIndex;
        int slotIndex;
        /** Index in the current parent node at which the next node goes. */
        int nodeIndex;
        /** nodeIndex when the group was opened. */
        final int startNodeIndex;
        boolean skipped;
        final int kind;
        final long keyHashBefore;

        Frame(SlotGroup group, boolean inserting, int nodeIndex, int kind, long keyHashBefore) {
            this.group = group;
            this.inserting = inserting;
            this.nodeIndex = nodeIndex;
            this.startNodeIndex = nodeIndex;
            this.kind = kind;
            this.keyHashBefore = keyHashBefore;
        }
    }

    static final int KIND_GROUP = 0;
    static final int KIND_RESTART = 1;
    static final int KIND_NODE = 2;
    static final int KIND_ROOT = 3;

    public final Applier applier;
    public final Recomposition recomposer;
    public final SlotGroup root = new SlotGroup(100, null, false, null);
    public final ArrayList<Frame> frames = new ArrayList<>();
    /** The scopes whose restart groups are open, innermost last. */
    public final ArrayList<RecomposeScope> scopeStack = new ArrayList<>();
    /** Remember observers to notify once the current pass ends. */
    final ArrayList<Object> remembered = new ArrayList<>();
    final ArrayList<Object> forgotten = new ArrayList<>();
    /** Nodes emitted for the innermost node groups; the applier's current node. */
    final ArrayList<Object> nodeStack = new ArrayList<>();

    /** True while the composer writes new groups instead of walking existing ones. */
    public boolean inserting;
    public boolean reusing;
    /**
     * The slot table of the composition: after every pass the groups of root are written into it
     * in order (key, node count, parent, size, data: object key, node, then the remembered
     * slots), so that readers and inspectors see the composition as it stands.
     */
    public final SlotTable slots = new SlotTable();
    /**
     * The reader over slots while a pass walks it, or null: its parent is the table index of the
     * innermost open group, currentGroup that of the next child group to be walked and
     * currentEnd the end of the open group, as of the last pass.
     */
    public SlotReader reader;
    /** Table index of the group being reused, or -1. */
    public int reusingGroup = -1;
    /** Number of nodes the innermost open group has emitted so far in this pass. */
    public int nodeIndex;
    /**
     * The change list of a pass and its writer, positioned along reader. The composer applies its
     * node and slot changes itself as it goes and writes the slot table at the end of the pass;
     * operations recorded here only stand for that pass and are dropped when it ends.
     */
    public final SlotWriter changeList = new SlotWriter();
    public final GroupWriter changeWriter = new GroupWriter(this, changeList);
    /** Same as changeWriter, under the name some callers use. */
    public final GroupWriter changeRecorder = changeWriter;
    /**
     * The scopes of this composition waiting to recompose, in slot-table order (a scope's table
     * index is scope.group.index), as of the start of the current pass.
     */
    public final ArrayList<RecomposeScope> invalidations = new ArrayList<>();
    /** Hash of the keys of the open groups, used to key saved state. */
    public long compoundKeyHash;
    public int rootKey = 100;
    public CoroutineContext context;
    public boolean composing;
    boolean defaultsInvalid;
    /** A node created by createNode that startNode has not yet attached. */
    Object pendingNode;

    public Composer(Applier applier, Recomposition recomposer) {
        this.applier = applier;
        this.recomposer = recomposer;
        this.context = recomposer != null ? recomposer.context : null;
    }

    // ---- passes

    /** Runs content as the whole composition: the root group holds everything it emits. */
    public final void composeContent(Object content) {
        beginPass();
        try {
            Frame frame = new Frame(root, root.children.isEmpty() && root.slots.isEmpty(), 0, KIND_ROOT, 0L);
            frames.add(frame);
            inserting = frame.inserting;
            compoundKeyHash = rootKey;
            startGroup(rootKey);
            if (content != null) {
                invokeLambda(content, this, 1);
            }
            endGroup();
            finishFrame(frame);
            frames.clear();
            root.nodeCount = countNodes(root);
        } finally {
            for (int i = nodeStack.size() - 1; i >= 0; i--) {
                applier.up();
            }
            nodeStack.clear();
            endPass();
        }
    }

    /** Re-runs the restart block of one invalid scope in place. Returns false if it is gone. */
    public final boolean recomposeScope(RecomposeScope scope) {
        SlotGroup group = scope.group;
        if (group == null || !isAttached(group) || scope.restartBlock() == null) {
            return false;
        }
        SlotGroup parent = group.parent;
        beginPass();
        try {
            // Rebuild the node path and the index of the group's first node in its parent node.
            ArrayList<SlotGroup> path = new ArrayList<>();
            for (SlotGroup g = parent; g != null; g = g.parent) {
                path.add(0, g);
            }
            for (SlotGroup g : path) {
                if (g.isNode && g.node != null) {
                    applier.down(g.node);
                    nodeStack.add(g.node);
                }
            }
            int nodeIndex = nodeOffset(group);
            Frame frame = new Frame(parent, false, nodeIndex, KIND_ROOT, 0L);
            frame.childIndex = parent.children.indexOf(group);
            frames.add(frame);
            inserting = false;
            long hash = rootKey;
            for (SlotGroup g : path) {
                if (g != root) {
                    hash = Long.rotateLeft(hash, 3) ^ (g.objectKey != null ? g.objectKey.hashCode() : g.key);
                }
            }
            compoundKeyHash = hash;
            int before = group.nodeCount;
            invokeLambda(scope.restartBlock(), this, 1);
            frames.clear();
            int after = group.nodeCount;
            if (after != before) {
                for (SlotGroup g = parent; g != null && !g.isNode; g = g.parent) {
                    g.nodeCount = countNodes(g);
                }
            }
            for (int i = nodeStack.size() - 1; i >= 0; i--) {
                applier.up();
            }
            nodeStack.clear();
            return true;
        } finally {
            for (int i = nodeStack.size() - 1; i >= 0; i--) {
                applier.up();
            }
            nodeStack.clear();
            endPass();
        }
    }

    /** Removes every group: forgets the remembered values and the nodes of the composition. */
    public final void dispose() {
        beginPass();
        try {
            forgetGroup(root);
            root.children.clear();
            root.slots.clear();
            root.nodeCount = 0;
            applier.clear();
        } finally {
            endPass();
        }
    }

    /** Disposes the composition when its owner goes away. */
    @Override
    public final void release() {
        dispose();
    }

    void beginPass() {
        composing = true;
        applier.onBeginChanges();
        Snapshots.pushReadObserver(this);
        invalidations.clear();
        if (recomposer != null) {
            synchronized (recomposer.stateLock) {
                for (RecomposeScope scope : recomposer.pending) {
                    if (scope.owner == this && scope.group != null && scope.group.index >= 0) {
                        invalidations.add(scope);
                    }
                }
            }
            invalidations.sort((a, b) -> Integer.compare(a.group.index, b.group.index));
        }
        if (reader != null) {
            reader.close();
        }
        reader = slots.openReader();
        reader.owner = this;
        changeWriter.position = 0;
        reusingGroup = -1;
        nodeIndex = 0;
    }

    void endPass() {
        Snapshots.popReadObserver(this);
        composing = false;
        inserting = false;
        scopeStack.clear();
        applier.onEndChanges();
        if (reader != null) {
            reader.close();
            reader = null;
        }
        changeWriter.pendingValues.clear();
        changeWriter.pendingSkips = 0;
        changeWriter.pendingRemoves = 0;
        changeWriter.removeAt = -1;
        changeList.operations.clear();
        invalidations.clear();
        writeSlotTable();
        // The remember events of the pass go into their own change list and are applied through a
        // frame state: values that left the composition are released, innermost first, before
        // the new ones are told that they are remembered.
        SlotWriter changes = new SlotWriter();
        InstructionSequence ops = changes.operations;
        for (Object o : forgotten) {
            if (o instanceof ResourceLifecycle) {
                ops.push(OperationKinds.FORGET_VALUE);
                InstructionArgs.setObject(ops, 0, new IndexedItem2((ResourceLifecycle) o, 0));
            }
        }
        for (Object o : remembered) {
            if (o instanceof ResourceLifecycle) {
                ops.push(DefaultCellHandler.DEFAULT);
                InstructionArgs.setObject(ops, 0, new IndexedItem2((ResourceLifecycle) o, 0));
            }
        }
        forgotten.clear();
        remembered.clear();
        if (!ops.isEmpty()) {
            FrameState frame = new FrameState();
            ops.executeAndClear(applier, null, frame, null);
            frame.dispatch();
        }
    }

    /** Marks scope invalid so that it recomposes on the next frame. */
    @Override
    public final Object invalidate(RecomposeScope scope, Object instance) {
        if (scope.owner != this || scope.group == null) {
            return Boolean.FALSE;
        }
        if (recomposer != null) {
            recomposer.invalidate(scope);
        } else {
            scope.invalid = true;
        }
        return Boolean.TRUE;
    }

    /** Called by the snapshot system when the composition reads a state object. */
    public final void recordRead(Object state) {
        RecomposeScope scope = currentRecomposeScope();
        if (scope != null && recomposer != null) {
            scope.used = true;
            recomposer.recordRead(state, scope);
        }
    }

    // ---- groups

    Frame top() {
        return frames.get(frames.size() - 1);
    }

    public final void startGroup(int key) {
        start(key, null, KIND_GROUP);
    }

    public final void startReplaceGroup(int key) {
        start(key, null, KIND_GROUP);
    }

    public final void startReplaceableGroup(int key) {
        start(key, null, KIND_GROUP);
    }

    public final void startMovableGroup(int key, Object dataKey) {
        start(key, dataKey, KIND_GROUP);
    }

    public final void endReplaceGroup() {
        end(false);
    }

    public final void endGroup() {
        end(false);
    }

    /** Ends the current group; true when it is a node group (startNode's counterpart). */
    public final void endGroup(boolean isNode) {
        end(isNode);
    }

    public final void startDefaults() {
        start(-127, null, KIND_GROUP);
    }

    public final void endDefaults() {
        end(false);
        RecomposeScope scope = currentRecomposeScope();
        if (scope != null) {
            scope.defaultsInScope = true;
        }
    }

    /** Same as getDefaultsInvalid. */
    public final boolean defaultsInvalid() {
        return getDefaultsInvalid();
    }

    /**
     * True when the current restartable body may be skipped: the pass walks existing groups and
     * the innermost scope was not invalidated.
     */
    public final boolean isSkipping() {
        RecomposeScope scope = currentRecomposeScope();
        return !inserting && !reusing && scope != null && !scope.restarting;
    }

    /** True when the default-argument group must be recomputed rather than read back. */
    public final boolean getDefaultsInvalid() {
        return defaultsInvalid || inserting;
    }

    /** Opens the group under key at the current position, reusing a matching group if present. */
    final SlotGroup start(int key, Object objectKey, int kind) {
        Frame parent = top();
        SlotGroup p = parent.group;
        SlotGroup group = null;
        boolean insert = parent.inserting;
        if (!insert) {
            int found = -1;
            for (int i = parent.childIndex; i < p.children.size(); i++) {
                SlotGroup c = p.children.get(i);
                if (c.key == key && c.isNode == (kind == KIND_NODE) && java.util.Objects.equals(c.objectKey, objectKey)) {
                    found = i;
                    break;
                }
            }
            if (found >= 0) {
                group = p.children.get(found);
                if (found != parent.childIndex) {
                    // Move the group and its nodes to the current position.
                    int from = parent.nodeIndex;
                    for (int i = parent.childIndex; i < found; i++) {
                        from += p.children.get(i).nodeCount;
                    }
                    if (group.nodeCount > 0 && from != parent.nodeIndex) {
                        applier.move(from, parent.nodeIndex, group.nodeCount);
                    }
                    p.children.remove(found);
                    p.children.add(parent.childIndex, group);
                }
            } else {
                insert = true;
            }
        }
        if (insert) {
            group = new SlotGroup(key, objectKey, kind == KIND_NODE, p);
            p.children.add(parent.childIndex, group);
        }
        parent.childIndex++;
        long hashBefore = compoundKeyHash;
        compoundKeyHash = Long.rotateLeft(compoundKeyHash, 3) ^ (objectKey != null ? objectKey.hashCode() : key);
        Frame frame = new Frame(group, insert, kind == KIND_NODE ? 0 : parent.nodeIndex, kind, hashBefore);
        frames.add(frame);
        inserting = insert;
        syncPosition();
        return group;
    }

    /** Closes the innermost group; isNode closes a node group opened by startNode. */
    public final void end(boolean isNode) {
        Frame frame = frames.remove(frames.size() - 1);
        finishFrame(frame);
        Frame parent = top();
        SlotGroup group = frame.group;
        if (frame.kind == KIND_NODE || group.isNode) {
            // The node's own children are done; move back to the parent node.
            if (group.node != null) {
                applier.up();
                nodeStack.remove(nodeStack.size() - 1);
                if (frame.inserting) {
                    applier.insertBottomUp(parent.nodeIndex, group.node);
                }
            }
            group.nodeCount = 1;
            parent.nodeIndex += 1;
        } else {
            group.nodeCount = frame.nodeIndex - parentStart(frame, parent);
            parent.nodeIndex = frame.nodeIndex;
        }
        compoundKeyHash = frame.keyHashBefore;
        inserting = parent.inserting;
        syncPosition();
    }

    private int parentStart(Frame frame, Frame parent) {
        return parent.nodeIndex;
    }

    /** Drops the slots and child groups that this pass did not reach. */
    void finishFrame(Frame frame) {
        SlotGroup g = frame.group;
        if (frame.skipped) {
            return;
        }
        while (g.children.size() > frame.childIndex) {
            SlotGroup gone = g.children.remove(frame.childIndex);
            if (gone.nodeCount > 0) {
                applier.remove(frame.nodeIndex, gone.nodeCount);
            }
            forgetGroup(gone);
        }
        while (g.slots.size() > frame.slotIndex) {
            Object value = g.slots.remove(g.slots.size() - 1);
            forgetValue(value);
        }
    }

    void forgetGroup(SlotGroup g) {
        for (int i = g.children.size() - 1; i >= 0; i--) {
            forgetGroup(g.children.get(i));
        }
        for (int i = g.slots.size() - 1; i >= 0; i--) {
            forgetValue(g.slots.get(i));
        }
        if (g.scope != null) {
            g.scope.release();
        }
        g.parent = null;
    }

    void forgetValue(Object value) {
        if (value instanceof ResourceLifecycle) {
            if (remembered.remove(value)) {
                // Remembered in this pass and gone again before it ended: abandoned.
                ((ResourceLifecycle) value).onStart();
            } else {
                forgotten.add(value);
            }
        } else if (value instanceof RecomposeScope) {
            ((RecomposeScope) value).release();
        }
    }

    /** Keeps the rest of the current group as it is. */
    public final void skipToGroupEnd() {
        Frame frame = top();
        SlotGroup g = frame.group;
        for (int i = frame.childIndex; i < g.children.size(); i++) {
            frame.nodeIndex += g.children.get(i).nodeCount;
        }
        frame.childIndex = g.children.size();
        frame.slotIndex = g.slots.size();
        frame.skipped = true;
        RecomposeScope scope = currentRecomposeScope();
        if (scope != null && scope.group == g) {
            scope.skipped = true;
        }
        syncPosition();
    }

    /**
     * Keeps the rest of the current group as it is, like skipToGroupEnd, without marking the
     * group's scope as skipped.
     */
    public final void skipReaderToGroupEnd() {
        Frame frame = top();
        SlotGroup g = frame.group;
        for (int i = frame.childIndex; i < g.children.size(); i++) {
            frame.nodeIndex += g.children.get(i).nodeCount;
        }
        frame.childIndex = g.children.size();
        frame.slotIndex = g.slots.size();
        frame.skipped = true;
        syncPosition();
    }

    /** Keeps the next child group as it is. */
    public final void skipCurrentGroup() {
        Frame frame = top();
        SlotGroup g = frame.group;
        if (frame.childIndex < g.children.size()) {
            frame.nodeIndex += g.children.get(frame.childIndex).nodeCount;
            frame.childIndex++;
        }
        syncPosition();
    }

    // ---- restart groups and scopes

    public final Composer startRestartGroup(int key) {
        SlotGroup group = start(key, null, KIND_RESTART);
        Frame frame = top();
        RecomposeScope scope;
        if (!frame.inserting && group.scope != null) {
            scope = group.scope;
        } else {
            scope = new RecomposeScope(this);
            scope.setGroup(group);
            group.scope = scope;
        }
        scope.skipped = false;
        scope.restarting = scope.invalid;
        scope.invalid = false;
        if (recomposer != null) {
            recomposer.clearReads(scope);
            synchronized (recomposer.stateLock) {
                recomposer.pending.remove(scope);
            }
        }
        scopeStack.add(scope);
        return this;
    }

    /** Closes the restart group; returns its scope when the body read state or may be restarted. */
    public final RecomposeScope endRestartGroup() {
        RecomposeScope scope = scopeStack.isEmpty() ? null : scopeStack.remove(scopeStack.size() - 1);
        end(false);
        if (scope == null) {
            return null;
        }
        scope.restarting = false;
        return scope;
    }

    public final RecomposeScope currentRecomposeScope() {
        return scopeStack.isEmpty() ? null : scopeStack.get(scopeStack.size() - 1);
    }

    /** Same as currentRecomposeScope. */
    public final RecomposeScope currentScope() {
        return currentRecomposeScope();
    }

    /**
     * Whether the body of the current restartable function must run: when its parameters changed,
     * when forced by bit 0 of the changed flags, or when its scope was invalidated.
     */
    public final boolean shouldExecute(int force, boolean parametersChanged) {
        if (parametersChanged || force != 0 || inserting || providersInvalid) {
            return true;
        }
        RecomposeScope scope = currentRecomposeScope();
        return scope != null && scope.restarting;
    }

    // ---- slots

    /** Reads the next slot of the current group, or EMPTY when there is none yet. */
    public final Object rememberedValue() {
        Frame frame = top();
        SlotGroup g = frame.group;
        if (frame.inserting || frame.slotIndex >= g.slots.size()) {
            g.slots.add(frame.slotIndex, EMPTY);
            frame.slotIndex++;
            return EMPTY;
        }
        return g.slots.get(frame.slotIndex++);
    }

    /** Stores value in the slot rememberedValue just read. */
    public final void updateRememberedValue(Object value) {
        Frame frame = top();
        SlotGroup g = frame.group;
        int index = frame.slotIndex - 1;
        if (index < 0) {
            g.slots.add(0, value);
            frame.slotIndex = 1;
        } else {
            Object old = g.slots.set(index, value);
            if (old != value) {
                forgetValue(old);
            }
        }
        if (value instanceof ResourceLifecycle) {
            remembered.add(value);
        }
    }

    /** Records value in the next slot; true when it differs (equals) from the stored one. */
    public final boolean changed(Object value) {
        Object old = rememberedValue();
        if (old == EMPTY || !java.util.Objects.equals(old, value)) {
            updateSlot(value);
            return true;
        }
        return false;
    }

    private void updateSlot(Object value) {
        Frame frame = top();
        frame.group.slots.set(frame.slotIndex - 1, value);
    }

    public final boolean changed(int value) {
        return changed((Object) value);
    }

    public final boolean changed(long value) {
        return changed((Object) value);
    }

    public final boolean changed(float value) {
        return changed((Object) value);
    }

    public final boolean changed(double value) {
        return changed((Object) value);
    }

    public final boolean changed(boolean value) {
        return changed((Object) value);
    }

    /** Same as changed, under the names some callers use. */
    public final boolean changedBoolean(boolean value) {
        return changed(value);
    }

    public final boolean changedInt(int value) {
        return changed(value);
    }

    public final boolean changedLong(long value) {
        return changed(value);
    }

    public final boolean changedFloat(float value) {
        return changed(value);
    }

    /** Like changed, but compares by identity. */
    public final boolean changedInstance(Object value) {
        Object old = rememberedValue();
        if (old != value) {
            updateSlot(value);
            return true;
        }
        return false;
    }

    /** Marks a recompose scope read from a slot as used by this pass. */
    public final void recordUsed(Object value) {
        if (value instanceof RecomposeScope) {
            ((RecomposeScope) value).used = true;
        }
    }

    // ---- nodes

    /** Opens a node group; the node comes from createNode (inserting) or is the existing one (useNode). */
    public final void startNode() {
        start(125, null, KIND_NODE);
    }

    public final void startReusableNode() {
        startNode();
    }

    /** Creates the node of the group just opened with startNode, using factory. */
    public final void createNode(Object factory) {
        Frame frame = top();
        SlotGroup g = frame.group;
        Object node = invokeLambda0(factory);
        g.node = node;
        Frame parent = frames.get(frames.size() - 2);
        applier.insertTopDown(parent.nodeIndex, node);
        applier.down(node);
        nodeStack.add(node);
    }

    /** Continues with the node of the group opened with startNode. */
    public final void useNode() {
        SlotGroup g = top().group;
        if (g.node != null) {
            applier.down(g.node);
            nodeStack.add(g.node);
        }
    }

    public final void endNode() {
        end(true);
    }

    /** The node of the innermost open node group. */
    public final Object currentNode() {
        return nodeStack.isEmpty() ? applier.getCurrent() : nodeStack.get(nodeStack.size() - 1);
    }

    /** Applies block(node, value) to the current node (the Updater's set). */
    public final void apply(Object value, Object block) {
        invokeLambda(block, currentNode(), value);
    }

    // ---- composition locals

    /** The locals in effect at the current position. */
    public final State currentCompositionLocalMap() {
        SlotGroup g = frames.isEmpty() ? null : top().group;
        for (; g != null; g = g.parent) {
            if (g.provided != null) {
                return g.provided;
            }
        }
        return recomposer != null && recomposer.rootLocals != null ? recomposer.rootLocals : State.EMPTY;
    }

    /** Same as currentCompositionLocalMap. */
    public final State currentLocalMap() {
        return currentCompositionLocalMap();
    }

    /** Reads the value of local in effect at the current position. */
    public final Object consume(LocalKey local) {
        return currentCompositionLocalMap().read(local);
    }

    /** Makes the given values visible to the content of the group opened here. */
    public final void startProviders(ProvidedValue[] values) {
        State parentLocals = currentCompositionLocalMap();
        startGroup(201);
        SlotGroup g = top().group;
        g.provided = parentLocals.plus(values, g.provided);
    }

    public final void endProviders() {
        endGroup();
    }

    /**
     * True while the content of a provider whose locals changed in this pass is composed: such
     * content is not skipped, so its reads see the new values.
     */
    public boolean providersInvalid;
    /** The providersInvalid of the enclosing providers, innermost last. */
    public final java.util.ArrayDeque<Integer> providersInvalidStack = new java.util.ArrayDeque<>();
    /** The locals map of the provider whose content is being composed, or null. */
    public State providerCache;
    /** Set when a pass inserted or changed a provider's locals. */
    public boolean providerUpdatesPending;

    /** The locals in effect at the current position, as a map providers can extend. */
    public final LocalMapRef currentLocalScope() {
        State locals = currentCompositionLocalMap();
        return locals instanceof LocalMapRef ? (LocalMapRef) locals : new LocalMapRef(new java.util.IdentityHashMap<>(locals.values));
    }

    /** Opens a group under key and the data key dataKey. */
    public final void startKeyedGroup(int key, Object dataKey) {
        start(key, dataKey, KIND_GROUP);
    }

    /**
     * Opens a group under key and objectKey that keeps aux; a locals map as aux is what the
     * group's content reads its locals from. kind is the group kind of the caller (0, a plain
     * group).
     */
    public final void startGroup(int key, int kind, Object objectKey, Object aux) {
        SlotGroup group = start(key, objectKey, KIND_GROUP);
        group.aux = aux;
        if (aux instanceof State) {
            group.provided = (State) aux;
        }
    }

    /** Records that a provider's locals changed to locals in this pass. */
    public final void recordProviderUpdate(State locals) {
        providerUpdatesPending = true;
        providerCache = locals;
    }

    /** Reads the next slot of the current group (rememberedValue, under this name). */
    public final Object nextSlot() {
        return rememberedValue();
    }

    /** Stores value in the slot nextSlot just read. */
    public final void updateValue(Object value) {
        updateRememberedValue(value);
    }

    /** Number of nodes the innermost open group has emitted so far in this pass. */
    public final int getGroupNodeCount() {
        Frame frame = top();
        return frame.nodeIndex - frame.startNodeIndex;
    }

    public final void setGroupNodeCount(int count) {
        Frame frame = top();
        frame.nodeIndex = frame.startNodeIndex + count;
        syncPosition();
    }

    /** Keeps the next child group of the current group as it is; returns its node count. */
    final int skipChildGroup() {
        Frame frame = top();
        SlotGroup g = frame.group;
        if (frame.childIndex >= g.children.size()) {
            return 0;
        }
        SlotGroup child = g.children.get(frame.childIndex++);
        frame.nodeIndex += child.nodeCount;
        syncPosition();
        return child.nodeCount;
    }

    public final Recomposition currentCompositionContext() {
        return recomposer;
    }

    // ---- position and slot table

    /** Updates nodeIndex and the reader's position from the innermost open group. */
    void syncPosition() {
        if (frames.isEmpty()) {
            return;
        }
        Frame frame = top();
        nodeIndex = frame.nodeIndex - frame.startNodeIndex;
        SlotReader r = reader;
        if (r == null) {
            return;
        }
        SlotGroup g = frame.group;
        int end = g.index >= 0 ? g.index + g.tableSize : r.groupCount;
        r.parent = g.index;
        r.currentEnd = end;
        int current = end;
        if (frame.childIndex < g.children.size()) {
            int next = g.children.get(frame.childIndex).index;
            if (next >= 0) {
                current = next;
            }
        }
        r.currentGroup = current;
    }

    /**
     * The keys of the open groups, outermost first (the data key where a group has one): the
     * path to the current position of a pass, empty between passes.
     */
    public final java.util.List pendingItems() {
        ArrayList<Object> items = new ArrayList<>();
        for (Frame frame : frames) {
            SlotGroup g = frame.group;
            items.add(g.objectKey != null ? g.objectKey : (Object) g.key);
        }
        return items;
    }

    /** Writes the groups of root into the slot table, in order, and numbers them. */
    void writeSlotTable() {
        if (slots.writer || slots.readers > 0) {
            return;
        }
        int count = countGroups(root);
        int[] groups = new int[count * 5];
        ArrayList<Object> data = new ArrayList<>();
        writeGroup(root, -1, 0, groups, data);
        slots.slots = groups;
        slots.size = count;
        slots.data = data.toArray();
        slots.dataSize = data.size();
        slots.anchors = new ArrayList();
        slots.version++;
    }

    private static int countGroups(SlotGroup g) {
        int n = 1;
        for (SlotGroup c : g.children) {
            n += countGroups(c);
        }
        return n;
    }

    private static int writeGroup(SlotGroup g, int parent, int index, int[] groups, ArrayList<Object> data) {
        int base = index * 5;
        int info = 0;
        int dataStart = data.size();
        if (g.objectKey != null) {
            info |= LayoutSpanTable.OBJECT_KEY_BIT;
            data.add(g.objectKey);
        }
        if (g.isNode) {
            info |= LayoutSpanTable.NODE_BIT;
            data.add(g.node);
        }
        if (g.aux != null) {
            info |= LayoutSpanTable.AUX_BIT;
            data.add(g.aux);
        }
        data.addAll(g.slots);
        int nodes = 0;
        int next = index + 1;
        for (SlotGroup c : g.children) {
            nodes += c.nodeCount;
            next = writeGroup(c, index, next, groups, data);
        }
        if (!g.isNode) {
            nodes = g.nodeCount;
        }
        groups[base] = g.key;
        groups[base + 1] = info | (nodes & LayoutSpanTable.NODE_COUNT_MASK);
        groups[base + 2] = parent;
        groups[base + 3] = next - index;
        groups[base + 4] = dataStart;
        g.index = index;
        g.tableSize = next - index;
        return next;
    }

    // ---- helpers

    boolean isAttached(SlotGroup g) {
        SlotGroup s = g;
        while (s.parent != null) {
            if (!s.parent.children.contains(s)) {
                return false;
            }
            s = s.parent;
        }
        return s == root;
    }

    /** Index, in the nearest enclosing node, of the first node of group. */
    static int nodeOffset(SlotGroup group) {
        int offset = 0;
        SlotGroup g = group;
        while (g.parent != null && !g.parent.isNode) {
            SlotGroup p = g.parent;
            for (SlotGroup c : p.children) {
                if (c == g) {
                    break;
                }
                offset += c.nodeCount;
            }
            g = p;
        }
        if (g.parent != null) {
            SlotGroup p = g.parent;
            for (SlotGroup c : p.children) {
                if (c == g) {
                    break;
                }
                offset += c.nodeCount;
            }
        }
        return offset;
    }

    static int countNodes(SlotGroup g) {
        if (g.isNode) {
            return 1;
        }
        int n = 0;
        for (SlotGroup c : g.children) {
            n += c.nodeCount;
        }
        return n;
    }

    private static final ConcurrentHashMap<Class<?>, Method[]> INVOKERS = new ConcurrentHashMap<>();

    /**
     * Calls a function object of the build's own function interfaces with the given arguments:
     * its single public method taking that many arguments.
     */
    public static Object invokeLambda(Object fn, Object... args) {
        if (fn == null) {
            return null;
        }
        Method[] methods = INVOKERS.computeIfAbsent(fn.getClass(), c -> new Method[24]);
        int n = args.length;
        Method m = methods[n];
        if (m == null) {
            m = findInvoker(fn.getClass(), n);
            if (m == null) {
                throw new IllegalArgumentException("Not a function of " + n + " arguments: " + fn.getClass().getName());
            }
            m.setAccessible(true);
            methods[n] = m;
        }
        try {
            Class<?>[] types = m.getParameterTypes();
            Object[] call = args.clone();
            for (int i = 0; i < n; i++) {
                if (types[i] == int.class && call[i] instanceof Number) {
                    call[i] = ((Number) call[i]).intValue();
                }
            }
            return m.invoke(fn, call);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static Object invokeLambda0(Object fn) {
        if (fn instanceof Action) {
            return ((Action) fn).invoke();
        }
        return invokeLambda(fn);
    }

    private static Method findInvoker(Class<?> c, int n) {
        Method best = null;
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (m.getParameterCount() != n || m.isSynthetic() || java.lang.reflect.Modifier.isStatic(m.getModifiers())
                        || !java.lang.reflect.Modifier.isPublic(m.getModifiers())) {
                    continue;
                }
                if (m.getName().startsWith("invoke") || m.getName().equals("a") || m.getName().equals("apply")) {
                    boolean allObjects = true;
                    for (Class<?> t : m.getParameterTypes()) {
                        allObjects &= t == Object.class;
                    }
                    if (best == null || allObjects) {
                        best = m;
                    }
                }
            }
            if (best != null) {
                return best;
            }
        }
        for (Class<?> i : c.getInterfaces()) {
            for (Method m : i.getMethods()) {
                if (m.getParameterCount() == n && !m.isDefault()) {
                    return m;
                }
            }
        }
        // An interface whose methods are all defaults over each other (Parser: invoke calls the
        // parse the class implements): its invoke reaches the implemented one.
        for (Class<?> i : c.getInterfaces()) {
            for (Method m : i.getMethods()) {
                if (m.getParameterCount() == n && m.getName().equals("invoke")) {
                    return m;
                }
            }
        }
        return null;
    }
}

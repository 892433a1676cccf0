package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The state of a subcompose layout: its root node, the slot policy that decides which slots are
 * kept for reuse, the composition parent of its subcompositions, and the maps from slot ids to the
 * child nodes and from nodes to their composition holders. reset drops all slots (keeping them for
 * reuse unless told otherwise).
 */
public final class Owner2 {
    public final Key root;
    public SlotPolicy policy;
    public Recomposition parent;
    /** Slot id to the child node composed for it. */
    public final HashMap<Object, Key> keys = new HashMap<>();
    /** Child node to the holder of its composition. */
    public final HashMap<Key, ConfigHolder> holders = new HashMap<>();
    /** A name for debugging measure policies. */
    public String tag = "SubcomposeLayout";
    /** Slots kept for reuse after a reset. */
    public int reusableCount;
    /** Index of the next child the main pass composes; children from it on are disposed after placing. */
    public int currentIndex;
    /** The same for the lookahead pass. */
    public int lookaheadIndex;
    /** Slot ids composed in the lookahead pass, in order. */
    public final NodeStack slotIds = new NodeStack(new Object[16]);
    /** Slot id to the SlotHandle of a slot precomposed after the lookahead pass. */
    public final SlotMap slots = new SlotMap();
    /** Slot ids this state composed itself for the lookahead pass (their handles are released with them). */
    public final Set<Object> ownedKeys = new HashSet<>();

    public Owner2(Key root, SlotPolicy policy) {
        this.root = root;
        this.policy = policy;
    }

    /** Forgets every slot; deactivating keeps the nodes for reuse, otherwise they are removed. */
    public void reset(boolean deactivate) {
        reusableCount = 0;
        if (deactivate) {
            for (Key child : keys.values()) {
                child.isDeactivated = true;
                child.setVisible(false);
            }
            reusableCount = keys.size();
        } else {
            int count = root.children.size();
            if (count > 0) {
                root.removeAt(0, count);
            }
            for (Key child : new ArrayList<>(holders.keySet())) {
                disposeSlot(child);
            }
        }
        keys.clear();
    }

    /**
     * Disposes the children from startIndex on: the slots the policy keeps are deactivated for
     * reuse, the others are removed from the root.
     */
    public void disposeFrom(int startIndex) {
        int count = root.children.size();
        if (startIndex >= count) {
            return;
        }
        HashMap<Key, Object> idOf = new HashMap<>();
        for (java.util.Map.Entry<Object, Key> entry : keys.entrySet()) {
            idOf.put(entry.getValue(), entry.getKey());
        }
        Set<Object> candidates = new LinkedHashSet<>();
        for (int i = startIndex; i < count; i++) {
            Key child = root.children.get(i);
            candidates.add(idOf.containsKey(child) ? idOf.get(child) : child);
        }
        if (policy != null) {
            policy.getSlotsToRetain(candidates);
        } else {
            candidates.clear();
        }
        ArrayList<Integer> removed = new ArrayList<>();
        for (int i = count - 1; i >= startIndex; i--) {
            Key child = root.children.get(i);
            Object id = idOf.containsKey(child) ? idOf.get(child) : child;
            if (candidates.contains(id)) {
                if (!child.isDeactivated) {
                    child.isDeactivated = true;
                    child.setVisible(false);
                    reusableCount++;
                }
            } else {
                removed.add(i);
                keys.remove(id);
                disposeSlot(child);
            }
        }
        for (int index : removed) {
            root.removeAt(index, 1);
        }
    }

    /** Drops slots whose nodes left the root. */
    public void refresh() {
        keys.values().removeIf(child -> child.parent != root);
        for (Key child : new ArrayList<>(holders.keySet())) {
            if (child.parent != root) {
                disposeSlot(child);
            }
        }
    }
    /** The composition locals slots compose with (those where the layout was emitted). */
    public State locals;
    /** Slot node to the content last composed into it. */
    public final HashMap<Key, Object> contents = new HashMap<>();

    /**
     * Composes content into the slot slotId: the slot's node (created, or a kept node reused) is
     * moved to position currentIndex under root and its own composition runs content when the
     * content changed. Returns the slot's Measurables (the slot node, which boxes what content
     * emitted).
     */
    public java.util.List subcompose(Object slotId, Object content) {
        Key node = keys.get(slotId);
        if (node == null) {
            node = takeReusable(slotId);
            if (node == null) {
                node = new Key();
                node.setMeasurePolicy(LayoutPlacer.boxPolicy(LayoutConstants.topStart, false));
                root.insertAt(Math.min(currentIndex, root.children.size()), node);
            }
            keys.put(slotId, node);
        }
        if (node.isDeactivated) {
            node.isDeactivated = false;
            node.setVisible(true);
            reusableCount = Math.max(0, reusableCount - 1);
        }
        int index = root.children.indexOf(node);
        if (index > currentIndex) {
            root.move(index, currentIndex, 1);
        }
        // A slot composed again in the same pass keeps its place.
        if (index >= currentIndex) {
            currentIndex++;
        }
        ConfigHolder holder = holders.get(node);
        if (holder == null) {
            holder = new ConfigHolder();
            holders.put(node, holder);
        }
        Composer composition = (Composer) holder.payload;
        if (composition == null) {
            composition = new Composer(new SlotApplier(node), parent);
            composition.root.provided = locals;
            holder.payload = composition;
            holder.active = true;
        }
        if (contents.get(node) != content) {
            contents.put(node, content);
            composition.composeContent(content);
        }
        return java.util.Collections.singletonList(node);
    }

    /**
     * A kept (deactivated) node the policy allows to take slotId, with its old composition
     * disposed so no state of the old slot leaks into the new one; null when there is none.
     */
    private Key takeReusable(Object slotId) {
        if (reusableCount == 0) {
            return null;
        }
        HashMap<Key, Object> idOf = new HashMap<>();
        for (java.util.Map.Entry<Object, Key> entry : keys.entrySet()) {
            idOf.put(entry.getValue(), entry.getKey());
        }
        for (int i = Math.min(currentIndex, root.children.size()); i < root.children.size(); i++) {
            Key child = root.children.get(i);
            Object id = idOf.get(child);
            if (child.isDeactivated && (policy == null || policy.areCompatible(slotId, id))) {
                if (id != null) {
                    keys.remove(id);
                }
                ConfigHolder holder = holders.get(child);
                if (holder != null && holder.payload != null) {
                    ((Composer) holder.payload).dispose();
                    holder.payload = null;
                }
                contents.remove(child);
                return child;
            }
        }
        return null;
    }

    /** Disposes the composition of a slot node that left the root. */
    private void disposeSlot(Key child) {
        ConfigHolder holder = holders.remove(child);
        contents.remove(child);
        if (holder != null && holder.payload != null) {
            holder.active = false;
            ((Composer) holder.payload).dispose();
            holder.payload = null;
        }
    }

    /** The measure scope handed to the measure block: the layout's scope plus subcompose. */
    public LazyMeasureScope scope(MeasureScope outer) {
        return new SubcomposeScope(outer);
    }

    /** A subcompose layout's measure scope: density, direction and layout() of the layout itself. */
    public final class SubcomposeScope implements LazyMeasureScope {
        public final MeasureScope outer;

        SubcomposeScope(MeasureScope outer) {
            this.outer = outer;
        }

        @Override
        public java.util.List subcompose(Object slotId, Object content) {
            return Owner2.this.subcompose(slotId, content);
        }

        @Override
        public LayoutDirection getLayoutDirection() {
            return outer.getLayoutDirection();
        }

        @Override
        public float getDensity() {
            return outer.getDensity();
        }

        @Override
        public float getFontScale() {
            return outer.getFontScale();
        }

        @Override
        public boolean isLookingAhead() {
            return outer instanceof MeasuringScope && ((MeasuringScope) outer).isLookingAhead();
        }
    }

    /** Remembered where the layout is emitted: when it leaves the composition, every slot is disposed. */
    public static final class Disposer implements ResourceLifecycle {
        public final Owner2 owner;

        public Disposer(Owner2 owner) {
            this.owner = owner;
        }

        @Override
        public void load() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void release() {
            owner.reset(false);
        }
    }

    /** Applies a slot's composition to its slot node's subtree. */
    static final class SlotApplier extends KeyTreeApplier {
        SlotApplier(Key slot) {
            super(slot);
        }

        /** A recomposed slot is measured, placed and drawn again. */
        @Override
        public void onEndChanges() {
            root.requestRemeasure();
        }
    }
}

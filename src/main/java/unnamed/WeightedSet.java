/*
 * Records float weights per key in a WeightTable created lazily on the owner's field u, so every
 * WeightedSet on that owner shares one table. The table keeps parallel keys, weights and states
 * arrays indexed together, with size counting the used slots. Density and font scale are forwarded
 * to the owner.
 */
package unnamed;

import java.util.Arrays;

public final class WeightedSet implements DensityConverter {
    public long cachedMax;
    public long cachedMin;
    public final LayoutNodeRef owner;
    public boolean dirty;

    public WeightedSet(LayoutNodeRef owner) {
        this.owner = owner;
        this.cachedMin = 9223372034707292159L;
        this.cachedMax = 0L;
    }

    public final void addWeight(FloatHalfOp text, float weight) {
        int index;
        LayoutNodeRef owner = this.owner;
        WeightTable table = owner.u;
        // The table is created on first use and stored on the owner, not in this object.
        if (table == null) {
            WeightTable created = new WeightTable();
            owner.u = created;
            table = created;
        }
        WeightTable entries = table;
        Object obj = entries.keys;
        FloatHalfOp[] keys = (FloatHalfOp[]) obj;
        index = ArrayUtils.indexOf(keys, text);
        // A negative index means the key is absent and goes to the append path below.
        if (index >= 0) {
            float[] values = (float[]) entries.weights;
            // Re-adding an equal weight changes no value: it only resets state 2 to 0 and leaves
            // every other state as it is.
            if (values[index] == weight) {
                byte[] states = (byte[]) entries.states;
                if (states[index] == 2) {
                    states[index] = 0;
                    return;
                }
                return;
            }
            // A different weight overwrites the stored one and marks the entry with state 1.
            values[index] = weight;
            ((byte[]) entries.states)[index] = 1;
            return;
        }
        int size = entries.size;
        int length = keys.length;
        // When every slot is used, all three arrays double together so they stay aligned; for
        // example, a full capacity of 4 becomes 8.
        if (size == length) {
            int capacity = length * 2;
            entries.keys = Arrays.copyOf(keys, capacity);
            entries.weights = Arrays.copyOf((float[]) entries.weights, capacity);
            entries.states = Arrays.copyOf((byte[]) entries.states, capacity);
        }
        // new entries are flagged with state 3, changed ones with state 1
        ((FloatHalfOp[]) entries.keys)[size] = text;
        ((byte[]) entries.states)[size] = 3;
        ((float[]) entries.weights)[size] = weight;
        // size grows only after the key, state and weight are all written, so the slots below size
        // stay complete.
        entries.size++;
    }

    @Override
    public final float getDensity() {
        return this.owner.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.owner.getFontScale();
    }
}

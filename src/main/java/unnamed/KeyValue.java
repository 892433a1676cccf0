package unnamed;

import java.util.Arrays;

/**
 * The identity path of a composition group reached through source information: the path of the
 * enclosing group and the group's index in it (or the key of a source-only group). Two paths are
 * equal when they lead through the same steps.
 */
public final class KeyValue {
    public final KeyValue parent;
    public final int step;

    public KeyValue(KeyValue parent, int step) {
        this.parent = parent;
        this.step = step;
    }

    private int[] steps() {
        int depth = 0;
        for (KeyValue p = this; p != null; p = p.parent) {
            depth++;
        }
        int[] result = new int[depth];
        for (KeyValue p = this; p != null; p = p.parent) {
            result[--depth] = p.step;
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyValue && Arrays.equals(steps(), ((KeyValue) other).steps());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(steps());
    }
}

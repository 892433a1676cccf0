/*
 * A value key that pairs an ordinal with a StorageHelper source. Two keys are equal only when both
 * parts match. hashCode and toString are built from the same two fields.
 */
package unnamed;

import java.util.Objects;

public final class SnapshotKey extends Format {
    public final long ordinal;
    public final StorageHelper source;

    public SnapshotKey(long ordinal, StorageHelper stateRecord) {
        this.ordinal = ordinal;
        this.source = stateRecord;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SnapshotKey) {
            SnapshotKey snapshotKey = (SnapshotKey) obj;
            if (this.ordinal == snapshotKey.ordinal && Objects.equals(this.source, snapshotKey.source)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: ordinal 2 has Long.hashCode 2, so the result is the source's hash plus 62. A
        // null source contributes 0.
        return Objects.hashCode(this.source) + (Long.hashCode(this.ordinal) * 31);
    }

    @Override
    public final String toString() {
        Long boxedOrdinal = this.ordinal;
        Object[] values = new Object[2];
        int index = 0;
        values[0] = boxedOrdinal;
        values[1] = this.source;
        String[] names;
        // The label text is fixed at length 3, so the split branch always runs and gives the two
        // labels a and b.
        if ("a;b".length() == 0) {
            names = new String[0];
        } else {
            names = "a;b".split(";");
        }
        Class<SnapshotKey> type = SnapshotKey.class;
        StringBuilder builder = new StringBuilder();
        CommonUtils.appendSimpleName(type, builder, "[");
        // Labels and values are paired by index and separated by ", ", so ordinal 5 prints as a=5
        // followed by b=<source>, and "]" closes the text.
        for (; index < names.length; index++) {
            builder.append(names[index]);
            builder.append("=");
            builder.append(values[index]);
            if (index != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}

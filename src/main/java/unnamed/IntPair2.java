/*
 * Immutable pair of ints with value-based equals and hashCode and a record-style toString.
 */
package unnamed;

public final class IntPair2 extends Format {
    public final int row;
    public final int column;

    public IntPair2(int row, int column) {
        this.row = row;
        this.column = column;
    }

    @Override
    public final String toString() {
        Object[] values = new Object[2];
        values[0] = row;
        values[1] = column;
        // component names, in declaration order
        String[] names;
        // The label string is a literal, so the split branch always runs and labels the fields a
        // and b, not row and column. Row 3, column 4 prints as a=3, b=4 inside the brackets.
        if ("a;b".length() == 0) {
            names = new String[0];
        } else {
            names = "a;b".split(";");
        }
        StringBuilder builder = new StringBuilder();
        CommonUtils.appendSimpleName(IntPair2.class, builder, "[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]).append("=").append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }

    @Override
    public final int hashCode() {
        // Example: row 2, column 5 hashes to 67. Equal pairs always hash alike because both fields
        // are used.
        return row * 31 + column;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntPair2) {
            IntPair2 other = (IntPair2) obj;
            if (row == other.row && column == other.column) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Value type holding a key, a type, a row count and a list of values, with equals, hashCode and
 * toString derived from those four fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ResultRow
extends Format {
    public final String key;
    public final String type;
    public final int rowCount;
    public final List values;

    public ResultRow(String string2, String string3, int n, ArrayList arrayList) {
        // List.copyOf makes an unmodifiable copy, so later changes to the caller's list do not
        // show; it throws NullPointerException if the list or any element is null.
        List list = List.copyOf(arrayList);
        this.key = string2;
        this.type = string3;
        this.rowCount = n;
        this.values = list;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof ResultRow) {
            ResultRow other = (ResultRow) object;
            // key, type and values are compared null-safely.
            if (this.rowCount == other.rowCount && Objects.equals(this.key, other.key) && Objects.equals(this.type, other.type) && Objects.equals(this.values, other.values)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines fields in the order rowCount, key, type, values, multiplying by 31 between
        // steps.
        int n = this.rowCount * 31;
        int n2 = Format.hashString(this.key, n, 31);
        int n3 = Format.hashString(this.type, n2, 31);
        return Objects.hashCode(this.values) + n3;
    }

    public final boolean isUniqueSingleton() {
        // Case-sensitive match on type; for example, type "UNIQUE", rowCount 1 and values [x] give
        // true. Unlike equals, a null type throws NullPointerException here.
        return this.type.equals("UNIQUE") && this.rowCount == 1 && this.values.size() == 1;
    }

    @Override
    public final String toString() {
        Integer n = this.rowCount;
        Object[] fieldValues = new Object[4];
        int i = 0;
        fieldValues[0] = this.key;
        fieldValues[1] = this.type;
        fieldValues[2] = n;
        fieldValues[3] = this.values;
        String[] fieldNames;
        // The labels string splits into four names, a, b, c and d, paired by position with
        // fieldValues.
        if ("a;b;c;d".length() == 0) {
            fieldNames = new String[0];
        } else {
            fieldNames = "a;b;c;d".split(";");
        }
        Class<ResultRow> recordClass = ResultRow.class;
        StringBuilder builder = new StringBuilder();
        RecordSupport.appendTypeName(recordClass, builder, "[");
        for (; i < fieldNames.length; i++) {
            builder.append(fieldNames[i]);
            builder.append("=");
            builder.append(fieldValues[i]);
            // The separator is left out after the last field.
            if (i != fieldNames.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}

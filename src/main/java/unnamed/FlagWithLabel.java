/*
 * Value class for a boolean flag and a label, with equality and hash over both and a toString that
 * names them a and b.
 */
package unnamed;

import java.util.Objects;

public final class FlagWithLabel extends Format {
    public final boolean enabled;
    public final String label;

    public FlagWithLabel(String label, boolean enabled) {
        this.enabled = enabled;
        this.label = label;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof FlagWithLabel) {
            FlagWithLabel flagWithLabel = (FlagWithLabel) obj;
            return this.enabled == flagWithLabel.enabled && Objects.equals(this.label, flagWithLabel.label);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is the flag's hash times 31 plus the label's hash, which is 0 for a null label.
        int hash = Boolean.hashCode(this.enabled) * 31;
        return Objects.hashCode(this.label) + hash;
    }

    @Override // java.lang.Object
    public final String toString() {
        Object[] values = {Boolean.valueOf(this.enabled), this.label};
        // Splitting a;b gives the two names in the same order as values, so the loop pairs a with
        // enabled and b with label, putting a comma between pairs.
        String[] names = "a;b".length() == 0 ? new String[0] : "a;b".split(";");
        Class<FlagWithLabel> cls = FlagWithLabel.class;
        StringBuilder sb = new StringBuilder();
        CommonUtils.appendClassName(cls, sb, "[");
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != names.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}

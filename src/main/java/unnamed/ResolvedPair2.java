/*
 * A value pair of a key and a value with component-wise equality and a bracketed toString. key may
 * be null in equals and hashCode, but value's own equals and hashCode are called there, so value
 * must not be null.
 */
package unnamed;

import java.util.Objects;

public final class ResolvedPair2 extends Format {
    public final ScanUiController key;
    public final DiscoveryResultConsumer value;

    @Override
    public boolean equals(final Object object) {
        return object instanceof ResolvedPair2
                && Objects.equals(key, ((ResolvedPair2)object).key)
                && value.equals(((ResolvedPair2)object).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key) * 31 + value.hashCode();
    }

    @Override
    public String toString() {
        final Object[] args = new Object[]{key, value};
        final String names = "a;b";
        final String[] split;
        // The names are split on ';' and paired with the arguments by position, so "a;b" labels
        // key as a and value as b. The loop appends a=K, b=V with ", " between entries, after the
        // class-name prefix and before the closing "]".
        if (names.length() == 0) {
            split = new String[0];
        } else {
            split = names.split(";");
        }

        final Class<ResolvedPair2> clazz = ResolvedPair2.class;
        final StringBuilder sb = new StringBuilder();
        CommonUtils.appendSimpleName(clazz, sb, "[");

        for (int i = 0; i < split.length; i++) {
            final String name = split[i];
            sb.append(name).append("=").append(args[i]);
            if (i != split.length - 1) {
                sb.append(", ");
            }
        }

        sb.append("]");
        return sb.toString();
    }

    public ResolvedPair2(final ScanUiController key, final DiscoveryResultConsumer value) {
        this.key = key;
        this.value = value;
    }
}

package unnamed;

import java.io.Serializable;

/**
 * Two values kept together (Kotlin's Pair): a key and its label, a setting and its default, a
 * match's start and length, a row's bounds and its nodes.
 */
public class AnalyticsSection implements Serializable {
    public final Object first;
    public final Object second;

    public AnalyticsSection(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnalyticsSection)) {
            return false;
        }
        AnalyticsSection that = (AnalyticsSection) other;
        return ObjectUtils.areEqual(first, that.first) && ObjectUtils.areEqual(second, that.second);
    }

    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ')';
    }
}

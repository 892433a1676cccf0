package unnamed;

import java.util.Objects;

/**
 * An immutable triple of values. Callers name the parts after what they hold: first is also name,
 * second is also text and value, third is also images; first is also counter.
 */
public final class Entry {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object name;
    public final Object text;
    public final Object value;
    public final Object images;
    public final Object counter;

    public Entry(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.name = first;
        this.text = second;
        this.value = second;
        this.images = third;
        this.counter = first;
    }

    /** Parses a speech GET template whose placeholders are among placeholders (see LanguageTagKt). */
    public static LanguageTagKt.GetTemplate replace(String template, String... placeholders) {
        return LanguageTagKt.selectVoicingMethod(template, placeholders);
    }

    /**
     * A copy of entry with the parts given: bit 0 of mask keeps entry's first instead of first,
     * bit 1 its second, bit 2 its third.
     */
    public static Entry copyWith(Entry entry, Object first, Object second, Object third, int mask) {
        return new Entry((mask & 1) != 0 ? entry.first : first, (mask & 2) != 0 ? entry.second : second, (mask & 4) != 0 ? entry.third : third);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Entry)) {
            return false;
        }
        Entry e = (Entry) other;
        return Objects.equals(first, e.first) && Objects.equals(second, e.second) && Objects.equals(third, e.third);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ", " + third + ")";
    }
}

package unnamed;

/** The weight of a font, 1..1000 (400 normal, 700 bold). */
public final class FontWeight implements Comparable<FontWeight> {
    public static final FontWeight W100 = new FontWeight(100);
    public static final FontWeight W200 = new FontWeight(200);
    public static final FontWeight W300 = new FontWeight(300);
    public static final FontWeight normal = new FontWeight(400);
    public static final FontWeight W500 = new FontWeight(500);
    /** Semi-bold, used for titles. */
    public static final FontWeight TITLE = new FontWeight(600);
    public static final FontWeight bold = new FontWeight(700);
    public static final FontWeight W800 = new FontWeight(800);
    public static final FontWeight W900 = new FontWeight(900);

    public final int weight;

    public FontWeight(int weight) {
        if (weight < 1 || weight > 1000) {
            throw new IllegalArgumentException("Font weight can be in range [1, 1000]. Current value: " + weight);
        }
        this.weight = weight;
    }

    @Override
    public int compareTo(FontWeight other) {
        return Integer.compare(this.weight, other.weight);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FontWeight && ((FontWeight) other).weight == this.weight;
    }

    @Override
    public int hashCode() {
        return this.weight;
    }

    @Override
    public String toString() {
        return "FontWeight(weight=" + this.weight + ")";
    }
}

package unnamed;

/** Whether a missing bold or italic face may be faked: none (0), all (1), weight (2) or style (3). */
public final class FontSynthesis {
    public static final FontSynthesis None = new FontSynthesis(0);
    public static final FontSynthesis All = new FontSynthesis(1);
    public static final FontSynthesis Weight = new FontSynthesis(2);
    public static final FontSynthesis Style = new FontSynthesis(3);

    public final int value;

    public FontSynthesis(int value) {
        this.value = value;
    }

    public boolean isWeightOn() {
        return this.value == 1 || this.value == 2;
    }

    public boolean isStyleOn() {
        return this.value == 1 || this.value == 3;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FontSynthesis && ((FontSynthesis) other).value == this.value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.value);
    }
}

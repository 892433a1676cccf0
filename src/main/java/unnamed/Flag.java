package unnamed;

/** A boolean that can be set and read (a pending or enabled marker). */
public final class Flag {
    private volatile boolean value;

    public Flag() {
    }

    public Flag(boolean value) {
        this.value = value;
    }

    public boolean isSet() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}

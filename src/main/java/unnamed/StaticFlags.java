package unnamed;

/** A set of static view flags, built once when a view class is loaded. */
public final class StaticFlags {
    public final int flags;

    public StaticFlags(int flags) {
        this.flags = flags;
    }

    public boolean has(int flag) {
        return (flags & flag) != 0;
    }
}

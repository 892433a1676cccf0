/*
 * Holds two flags taken from an int: the value is readable when bit 1 is clear and writable when
 * bit 2 is clear.
 */
package unnamed;

public abstract class AccessFlags {
    public final boolean writable;
    public final boolean readable;

    public AccessFlags(int i) {
        this.readable = (i & 1) == 0;
        this.writable = (i & 2) == 0;
    }
}

/*
 * ValueHolder2 whose shared INSTANCE holds a new Object that equals no other value.
 */
package unnamed;

public final class EmptyHolder extends ValueHolder2 {
    public static final EmptyHolder INSTANCE = new EmptyHolder(new Object());

    public EmptyHolder(Object initialValue) {
        super(initialValue);
    }
}

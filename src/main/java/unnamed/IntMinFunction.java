/*
 * Singleton two-argument function that returns the smaller of two numbers as a boxed int.
 */
package unnamed;

public final class IntMinFunction extends BoundReference implements BiActionHandler {
    public static final IntMinFunction INSTANCE;

    static {
        IntMinFunction instance = new IntMinFunction(2, NullValue.class, "min", "min(II)I", 1);
        INSTANCE = instance;
    }

    public IntMinFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Each argument is cast to Number and narrowed with intValue before comparing, e.g.
        // invoke(5L, 3.9) gives min(5, 3) = 3; a non-Number argument throws ClassCastException.
        return Integer.valueOf(Math.min(((Number) first).intValue(), ((Number) second).intValue()));
    }
}

/*
 * Six composition locals, each created once in the static initializer: four StaticValueLocal and
 * two ResultAdapter. Each is given its own supplier: ValueSupplier2 with kinds 0 to 4, or
 * SharedLambda kind 4 for localTwo.
 */
package unnamed;

public abstract class LocalProvider {
    public static final ResultAdapter localZero;
    public static final StaticValueLocal localOne;
    public static final ResultAdapter localTwo;
    public static final StaticValueLocal localThree;
    public static final StaticValueLocal localFour;
    public static final StaticValueLocal localFive;

    /**
     * Always throws; the message reads "CompositionLocal <name> not present".
     */
    public static final void throwLocalNotPresent(String name) {
        String string = "CompositionLocal " + name + " not present";
        throw new IllegalStateException(string.toString());
    }

    static {
        ValueSupplier2 supplier = new ValueSupplier2(0);
        localZero = new ResultAdapter(supplier);
        ValueSupplier2 supplier1 = new ValueSupplier2(1);
        localOne = new StaticValueLocal(supplier1);
        SharedLambda lambda = new SharedLambda(4, (byte)0);
        localTwo = new ResultAdapter(lambda);
        ValueSupplier2 supplier2 = new ValueSupplier2(2);
        localThree = new StaticValueLocal(supplier2);
        ValueSupplier2 supplier3 = new ValueSupplier2(3);
        localFour = new StaticValueLocal(supplier3);
        ValueSupplier2 supplier4 = new ValueSupplier2(4);
        localFive = new StaticValueLocal(supplier4);
    }
}

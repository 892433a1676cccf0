package unnamed;

/** Marks a two-argument function value as a suspend function (its last argument is the continuation). */
public interface SuspendFunction2 extends BiActionHandler {
}

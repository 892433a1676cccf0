package unnamed;

/**
 * Marks a value as a function object of any arity (the build's copy of Kotlin's Function): a
 * holder typed with it is cast to the arity it calls.
 */
public interface BaseConverter {
}

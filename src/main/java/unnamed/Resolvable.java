package unnamed;

/**
 * What a function or property reference resolves to (Kotlin's callable): the reference itself,
 * or a reflected delegate that stands for it.
 */
public interface Resolvable {
}

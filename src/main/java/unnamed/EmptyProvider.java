/*
 * Declares a Provider2 implementation with no members of its own.
 */
package unnamed;

public final class EmptyProvider implements Provider2 {}

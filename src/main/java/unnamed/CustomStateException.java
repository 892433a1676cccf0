/*
 * IllegalStateException subtype with no members, so handlers can catch it separately.
 */
package unnamed;

public final class CustomStateException extends IllegalStateException {
}

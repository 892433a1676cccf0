/*
 * Adds nothing to FallbackBase and only provides a final concrete subtype.
 */
package unnamed;

public final class FallbackRc2 extends FallbackBase {
}

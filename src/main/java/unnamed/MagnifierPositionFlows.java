/*
 * Defines the semantics key MagnifierPositionInRoot and builds a LayoutModifierElement from start
 * and end Parsers plus LayoutConstants.intrinsicHeight.
 */
package unnamed;

public abstract class MagnifierPositionFlows {
    public static final AccessibilityKey MAGNIFIER_POSITION_IN_ROOT_KEY = new AccessibilityKey("MagnifierPositionInRoot");

    public static Modifier create(Parser start, Parser end) {
        return new LayoutModifierElement(start, end, LayoutConstants.intrinsicHeight);
    }
}

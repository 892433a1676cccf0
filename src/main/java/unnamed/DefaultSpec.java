/*
 * Shared modifier element whose create always builds FocusNode(0, null, 15) and whose update
 * changes nothing. Instances are equal only to themselves, and all of them share one constant
 * hash.
 */
package unnamed;

public final class DefaultSpec extends ModifierNodeElement {
    public static final DefaultSpec INSTANCE = new DefaultSpec();

    public DefaultSpec() {
    }

    @Override
    public final ModifierNode create() {
        return new FocusNode(0, null, 15);
    }

    @Override
    public final void update(ModifierNode node) {
        FocusNode focusNode = (FocusNode)node;
    }

    @Override
    public final int hashCode() {
        return 1739042953;
    }

    @Override
    public final boolean equals(Object object) {
        return object == this;
    }
}

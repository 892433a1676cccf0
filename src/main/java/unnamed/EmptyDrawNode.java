/*
 * Modifier node with content actions whose bindProperties ignores the callback and binds nothing.
 */
package unnamed;

public final class EmptyDrawNode extends ModifierNode implements ContentActions {
    @Override
    public final void bindProperties(ResultCallback callback) {
    }
}

/*
 * Adapts a NamedNode to the JsonElement interface by forwarding item and key lookups to the
 * wrapped node's children and type.
 */
package unnamed;

import java.util.List;

public final class ForwardingDescriptor
        extends JsonElement {
    public final NamedNode delegate;

    public ForwardingDescriptor(NamedNode delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List getItems() {
        return this.delegate.getChildren();
    }

    @Override
    public final String getKey() {
        return this.delegate.getType();
    }
}

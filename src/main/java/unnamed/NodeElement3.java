/*
 * Describes a modifier node bound to an EventChannel: create builds a ChannelNode holding the
 * channel, and update reuses an existing node, swapping the channel only when it changes.
 */
package unnamed;

final class NodeElement3 extends ModifierNodeElement {

    public final EventChannel value;

    public NodeElement3(EventChannel eventChannel) {
        this.value = eventChannel;
    }

    @Override
    public final ModifierNode create() {
        ChannelNode outer = new ChannelNode();
        outer.channel = this.value;
        return outer;
    }

    @Override
    public final void update(ModifierNode outer) {
        ChannelNode node = (ChannelNode) outer;
        EventChannel oldChannel = node.channel;
        EventChannel newChannel = this.value;
        // An unchanged channel leaves the node untouched; a different one first resets the node's
        // state, then stores the new channel.
        if (!ObjectUtils.isEqual(oldChannel, newChannel)) {
            node.resetState();
            node.channel = newChannel;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NodeElement3)) {
            return false;
        }
        NodeElement3 element = (NodeElement3) other;
        if (!ObjectUtils.isEqual(element.value, this.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Requires value to be non-null, since it is dereferenced here.
        return this.value.hashCode() * 31;
    }
}

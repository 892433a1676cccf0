/*
 * Pairs a ListState with a channel created from a CursorSource over that same cursor, built with
 * argument 0.
 */
package unnamed;

public final class ProviderHolder {
    public final ListState cursor;
    public final Channel channel;

    public ProviderHolder(ListState layoutCursor) {
        this.cursor = layoutCursor;
        this.channel = ApiHelpers.createChannel(new CursorSource(this.cursor, 0));
    }
}

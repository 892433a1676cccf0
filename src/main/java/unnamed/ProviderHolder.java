package unnamed;

public final class ProviderHolder {
    public final LayoutCursor cursor;
    public final ProviderChannel channel;

    public ProviderHolder(LayoutCursor layoutCursor) {
        this.cursor = layoutCursor;
        // The channel reads the same cursor, starting from 0.
        this.channel = ApiHelpers.createChannel(new CursorSource(this.cursor, 0));
    }
}

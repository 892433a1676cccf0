package unnamed;

public final class ReferenceOffset implements SwitchEntry {
    public final Payload referrer;
    public final int key;
    public final SwitchTarget source;

    public ReferenceOffset(Payload payload, int i, SwitchTarget switchTarget) {
        this.referrer = payload;
        this.key = i;
        this.source = switchTarget;
    }

    @Override // unnamed.SwitchEntry
    public final int getKey() {
        return this.key;
    }

    /**
     * Target start minus referrer start; for example, 40 and 16 give 24. Without a referrer
     * cursor, Logger.illegalState is called, and 0 is returned only if that returns.
     */
    @Override // unnamed.SwitchEntry
    public final int getOffset() {
        int i = this.source.getLocation().startOffset;
        LayoutCursor layoutCursor = this.referrer.cursor;
        if (layoutCursor != null) {
            return i - layoutCursor.startOffset;
        }
        Logger.illegalState("The referrer has not been set yet");
        return 0;
    }
}

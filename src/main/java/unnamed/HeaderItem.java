package unnamed;

/**
 * The first element of a call site's encoded array: its bootstrap method handle.
 */
public final class HeaderItem extends SerializedValue {
    public final ChildItemsBuilder callSite;

    public HeaderItem(ChildItemsBuilder callSite) {
        this.callSite = callSite;
    }

    @Override
    public TypedValue innerValue() {
        return callSite.owner.getHostHandle();
    }
}

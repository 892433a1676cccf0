package unnamed;

/**
 * A flow layout's line-break decision for one item: isLastInLine when the item ends its line,
 * isLineEnd when measuring stops after it (no more items, or no room for another line).
 */
public final class WrapInfo {
    public final boolean isLastInLine;
    public final boolean isLineEnd;

    public WrapInfo(boolean isLastInLine, boolean isLineEnd) {
        this.isLastInLine = isLastInLine;
        this.isLineEnd = isLineEnd;
    }

    @Override
    public String toString() {
        return "WrapInfo(isLastItemInLine=" + isLastInLine + ", isLastItemInContainer=" + isLineEnd + ")";
    }
}

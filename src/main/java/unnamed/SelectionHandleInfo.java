/*
 * Value object describing one selection handle: which handle it is, its packed position, its
 * anchor and whether it is visible.
 */
package unnamed;

public final class SelectionHandleInfo {
    public final DragMode handle;
    public final long position;
    public final PointerButton anchor;
    public final boolean visible;

    public SelectionHandleInfo(DragMode handle, long position, PointerButton anchor, boolean visible) {
        this.handle = handle;
        this.position = position;
        this.anchor = anchor;
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SelectionHandleInfo)) return false;
        SelectionHandleInfo other = (SelectionHandleInfo) obj;
        // handle and anchor are compared by reference, while position is compared as a packed
        // Offset value.
        if (this.handle != other.handle) return false;
        if (!Offset.isEqual(this.position, other.position)) return false;
        if (this.anchor != other.anchor) return false;
        return this.visible == other.visible;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over the same four fields equals uses: handle, then position
        // through mixLong, then anchor, then visible.
        int result = this.handle.hashCode() * 31;
        result = Format.mixLong(this.position, result, 31);
        result = (result + this.anchor.hashCode()) * 31;
        return Boolean.hashCode(this.visible) + result;
    }

    @Override
    public final String toString() {
        // The packed position is formatted through Offset rather than printed as a raw long.
        String positionStr = Offset.format(this.position);
        return "SelectionHandleInfo(handle=" + this.handle + ", position=" + positionStr + ", anchor=" + this.anchor + ", visible=" + this.visible + ")";
    }
}

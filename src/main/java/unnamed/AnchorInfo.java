package unnamed;

import java.util.Objects;

/** One end of a selection: the text direction there, the character offset, and the id of the selectable text it lies in. */
public final class AnchorInfo {
    public final TextPosition direction;
    public final int offset;
    public final long selectableId;

    public AnchorInfo(TextPosition direction, int offset, long selectableId) {
        this.direction = direction;
        this.offset = offset;
        this.selectableId = selectableId;
    }

    public static AnchorInfo copy(AnchorInfo anchor, int offset) {
        return new AnchorInfo(anchor.direction, offset, anchor.selectableId);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AnchorInfo)) return false;
        AnchorInfo o = (AnchorInfo) other;
        return direction == o.direction && offset == o.offset && selectableId == o.selectableId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(direction, offset, selectableId);
    }

    @Override
    public String toString() {
        return "AnchorInfo(direction=" + direction + ", offset=" + offset + ", selectableId=" + selectableId + ")";
    }
}

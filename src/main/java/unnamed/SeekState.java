package unnamed;

import java.util.Objects;

/** A position (a packed range, see {@link SeekPosition}) with the label shown for it. */
public final class SeekState {
    public final long position;
    public final String label;

    public SeekState(long position, String label) {
        this.position = position;
        this.label = label;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SeekState)) return false;
        SeekState o = (SeekState) other;
        return this.position == o.position && Objects.equals(this.label, o.label);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.position) * 31 + Objects.hashCode(this.label);
    }
}

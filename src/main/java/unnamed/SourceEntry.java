package unnamed;

/**
 * One step of a source-location path found in a SourceTree: the number of the located item (0 for
 * the enclosing levels), the group's source information and the part of it that leads on.
 */
public final class SourceEntry extends SourceNode {
    public final int number;
    public final SourceInfo info;
    public final Object part;

    public SourceEntry(int number, SourceInfo info, Object part) {
        this.number = number;
        this.info = info;
        this.part = part;
    }
}

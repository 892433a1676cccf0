package unnamed;

/**
 * An anchor: a stable reference to a group of a slot table that survives edits around it. Groups
 * before the writer's group gap store their index; groups after it store the index counted back
 * from the end (a negative value). A removed group's anchor is marked invalid.
 */
public final class LayoutSpanKey {
    public int position;

    public LayoutSpanKey(int position) {
        this.position = position;
    }

    public boolean isValid() {
        return position != Integer.MIN_VALUE;
    }

    @Override
    public String toString() {
        return "Anchor(" + position + ")";
    }
}

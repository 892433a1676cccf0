package unnamed;

/** Edit command that ends composing, put before key edits so they never land inside a composition. */
public final class LeadingItem implements EditCommand {
    @Override
    public void a(EditBuffer buffer) {
        buffer.commitComposition();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LeadingItem;
    }

    @Override
    public int hashCode() {
        return LeadingItem.class.hashCode();
    }

    @Override
    public String toString() {
        return "FinishComposingTextCommand()";
    }
}

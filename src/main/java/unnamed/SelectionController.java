package unnamed;

/**
 * Connects one selectable text to its selection container: while started, it registers a
 * {@link SelectableItem} under its id with the container's registrar; it keeps the text's
 * placement and layout (in {@code entry}: coordinates, layout, selection layout) so the item can
 * answer for the text, and gives the background color selected text is highlighted with.
 */
public final class SelectionController {
    public final long offset;
    public final TaskQueueHolder holder;
    public final long backgroundColor;
    /** The text's placement, layout and selection layout: (coordinates, TextLayout, selection layout). */
    public Entry entry = new Entry(null, null, null);
    /** The modifier the text carries for selection. */
    public final Modifier modifier = EmptyModifier.INSTANCE;
    public SelectableItem selectable;

    public SelectionController(long selectableId, TaskQueueHolder registrar, long backgroundColor) {
        this.offset = selectableId;
        this.holder = registrar;
        this.backgroundColor = backgroundColor;
    }

    /** Registers the text's selectable with the registrar. */
    public void start() {
        if (this.selectable != null) return;
        SelectableItem item = new SelectableItem(this.offset, this.holder);
        item.controller = this;
        this.selectable = item;
        this.holder.pending.add(item);
        this.holder.stateLock.put(this.offset, item);
        this.holder.enabled = false;
    }

    /** Unregisters the selectable. */
    public void stop() {
        SelectableItem item = this.selectable;
        if (item == null) return;
        this.holder.pending.remove(item);
        this.holder.stateLock.put(this.offset, null);
        this.selectable = null;
    }

    /** Records a new layout of the text. */
    public void updateTextLayout(TextLayout layout) {
        this.entry = new Entry(this.entry.first, layout, this.entry.third);
    }

    /** The text's part of the container's selection, or null. */
    public Selection currentSelection() {
        return (Selection) this.holder.getState().get(this.offset);
    }
}

package unnamed;

/** The selection of a selection container, kept across recompositions (null when nothing is selected). */
public final class SelectionHolder {
    public final ParcelableMutableState selection = StateFactory.mutableStateOf(null);

    public Selection getSelection() {
        return (Selection) this.selection.getValue();
    }

    public void setSelection(Selection selection) {
        this.selection.setValue(selection);
    }
}

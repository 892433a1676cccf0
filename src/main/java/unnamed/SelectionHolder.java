package unnamed;

/** The selection of a selection container, kept across recompositions (null when nothing is selected). */
public final class SelectionHolder {
    /** How rememberSaveable keeps the holder: saved and restored as itself. */
    public static final UiStateHolder SAVER = StateHolder3.SHARED_DEFAULT;

    public final ParcelableMutableState selection = StateFactory.mutableStateOf(null);

    public Selection getSelection() {
        return (Selection) this.selection.getValue();
    }

    public void setSelection(Selection selection) {
        this.selection.setValue(selection);
    }
}

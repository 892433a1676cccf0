package unnamed;

/** Which handles a text field shows: none, the cursor handle, or the two selection handles. */
public enum HandleState {
    None,
    Selection,
    Cursor
}

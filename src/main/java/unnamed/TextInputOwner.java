package unnamed;

/** The text field a platform input request serves: its input state, with where the field is placed. */
public final class TextInputOwner {
    /** The field's input state: its layout coordinates (a state holding LayoutCoordinates or null). */
    public static final class InputState {
        public final ParcelableMutableState layoutCoordinates = StateFactory.mutableStateOf(null);
    }

    public final InputState inputState = new InputState();

    /** Records where the field is placed. */
    public void place(LayoutCoordinates coordinates) {
        this.inputState.layoutCoordinates.setValue(coordinates);
    }
}

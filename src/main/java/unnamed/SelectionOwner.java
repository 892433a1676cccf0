package unnamed;

/**
 * Holds a text's current selection and the suspending callback that receives the selected text
 * with its range (packed start and end, as SeekPosition packs them).
 */
public class SelectionOwner {
    /** Receives a text and a packed range; may suspend through the continuation. */
    public interface Callback {
        Object onValue(Object text, long range, Continuation continuation);
    }

    public AnnotatedText text;
    public long selection;
    public Callback callback;

    public SelectionOwner(AnnotatedText text, long selection, Callback callback) {
        this.text = text;
        this.selection = selection;
        this.callback = callback;
    }

    /** The text and its selection range, or null when there is no text or the selection is collapsed. */
    public ObjectPair currentSelection() {
        if (text == null || SeekPosition.start(selection) == SeekPosition.end(selection)) {
            return null;
        }
        return new ObjectPair(text, new SeekPosition(selection));
    }
}

package unnamed;

import java.util.function.Supplier;

/**
 * The semantics node of a lazy list: it tells accessibility the list's scroll axis and offers the
 * "index for key" and "scroll to index" actions (the latter only while user scrolling is
 * enabled). key gives the current ItemContentProvider, style the list's semantic state.
 */
public final class LayoutModel extends ModifierNode implements ContentActions {
    public Action key;
    public ProviderHolder style;
    public Orientation shape;
    /** Whether the user may scroll the list. */
    public boolean clip;
    /** The current items of the list. */
    public final Supplier itemsProvider = () -> key.invoke();
    Parser indexForKey;
    Parser scrollToIndex;

    public LayoutModel(Action key, ProviderHolder style, Orientation shape, boolean clip) {
        this.key = key;
        this.style = style;
        this.shape = shape;
        this.clip = clip;
        onClipChanged();
    }

    /** Rebuilds the actions after clip (user scrolling) changed. */
    public void onClipChanged() {
        indexForKey = new LazyListIndexAction(this, 0);
        scrollToIndex = clip ? new LazyListIndexAction(this, 1) : null;
    }

    @Override
    public void bindProperties(ResultCallback receiver) {
        receiver.onResult(new AccessibilityKey("IndexForKey"), indexForKey);
        receiver.onResult(new AccessibilityKey(shape == Orientation.Vertical ? "VerticalScrollAxisRange" : "HorizontalScrollAxisRange"), style.channel);
        if (scrollToIndex != null) {
            receiver.onResult(new AccessibilityKey("ScrollToIndex"), scrollToIndex);
        }
    }
}

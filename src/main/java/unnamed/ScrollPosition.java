package unnamed;

/**
 * The scroll state of scrollable content: the offset in px (a state, so layout follows it) and
 * the largest offset, known after the content is measured. scrollBy moves within 0..max and
 * returns how much it moved.
 */
public final class ScrollPosition {
    public final ParcelableMutableIntState value;
    public int maxValue = Integer.MAX_VALUE;
    /** Viewport length, px. */
    public int viewportSize;

    /** In a lazy list: the index of the first visible item (offset is then its scroll offset). */
    public final ParcelableMutableIntState index = new ParcelableMutableIntState(0);
    /** The same state as value: in a lazy list, how far the first visible item is scrolled. */
    public final ParcelableMutableIntState offset;
    /** In a lazy list: the key of the first visible item, so the index can follow it when items move. */
    public Object lastKey;
    /** In a lazy list: the window of indices around index that keys are looked up in. */
    public final NearestRange nearestRange = new NearestRange(0);

    public ScrollPosition(int initial) {
        this.value = new ParcelableMutableIntState(initial);
        this.offset = this.value;
    }

    public int getValue() {
        return value.getIntValue();
    }

    /** Scrolls by delta px (positive shows later content); returns the delta used. */
    public float scrollBy(float delta) {
        int current = value.getIntValue();
        float target = Math.max(0.0F, Math.min(maxValue, current + delta));
        int rounded = Math.round(target);
        value.setIntValue(rounded);
        return target - current;
    }

    /** Same as scrollBy, for callers that pass the delta as a Float. */
    public Object update(float delta) {
        return scrollBy(delta);
    }

    /** Jumps to offset (clamped). */
    public void scrollTo(int offset) {
        value.setIntValue(Math.max(0, Math.min(maxValue, offset)));
    }

    /** Remembers a scroll state at 0 in the composition. */
    public static ScrollPosition remember(Composer composer) {
        Object remembered = composer.rememberedValue();
        if (!(remembered instanceof ScrollPosition)) {
            remembered = new ScrollPosition(0);
            composer.updateRememberedValue(remembered);
        }
        return (ScrollPosition) remembered;
    }
}

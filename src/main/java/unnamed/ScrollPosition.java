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
    /** Fraction of a px scrolled but not yet applied to value. */
    private float accumulator;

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

    /** In a text field: the axis the field scrolls along (a {@link Orientation} state). */
    public final ParcelableMutableState orientationState = StateFactory.mutableStateOf(Orientation.Vertical);

    /** A text field's scroll state along an axis, at offset 0. */
    public ScrollPosition(Orientation orientation) {
        this(0);
        this.orientationState.setValue(orientation);
    }

    /** Saves a text field's scroll state as its axis and offset, and rebuilds it from them. */
    public static final RuleApplier SAVER = new RuleApplier() {
        @Override
        public Object save(RuleContext scope, Object value) {
            ScrollPosition position = (ScrollPosition) value;
            return java.util.Arrays.asList(((Orientation) position.orientationState.getValue()).ordinal(), position.getValue());
        }

        @Override
        public Object restore(Object saved) {
            java.util.List list = (java.util.List) saved;
            ScrollPosition position = new ScrollPosition(Orientation.values()[(Integer) list.get(0)]);
            position.value.setIntValue((Integer) list.get(1));
            return position;
        }
    };

    public int getValue() {
        return value.getIntValue();
    }

    /** Scrolls by delta px (positive shows later content); returns the delta used. */
    public float scrollBy(float delta) {
        int current = value.getIntValue();
        float absolute = current + accumulator;
        float target = Math.max(0.0F, Math.min(maxValue, absolute + delta));
        int rounded = Math.round(target);
        value.setIntValue(rounded);
        accumulator = target - rounded;
        return target - absolute;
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

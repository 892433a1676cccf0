package unnamed;

/**
 * The effect a modal sheet host launches each time visible flips. Showing marks the sheet shown
 * (so it is composed), starts it from its hidden place and moves offset to 0 (shown) while alpha
 * (the scrim) fades in. Hiding closes the soft keyboard, moves offset back to the hidden place while
 * the scrim fades out, and then marks the sheet no longer shown, so it leaves the composition. The
 * hidden place is 1 (a full sheet height below) for a narrow sheet and a short slide (0.08) for a
 * wide one, which shows as a centred dialog. offset and alpha are fractions from 0 to 1.
 */
public final class SheetVisibilityEffect implements BiActionHandler {
    /** Hidden place of a narrow sheet: a whole sheet height (plus what lies below it) down. */
    public static final float HIDDEN_NARROW = 1.0F;
    /** Hidden place of a wide (dialog) sheet: a short slide. */
    public static final float HIDDEN_WIDE = 0.08F;
    public static final long SHOW_MILLIS = 300L;
    public static final long HIDE_MILLIS = 220L;

    public final boolean wide;
    public final boolean visible;
    public final MutableState shownState;
    public final boolean expanded;
    public final AnimState offset;
    public final InsetsValue gestures;
    public final DensityConverter density;
    public final TextInputServiceRef textInput;
    public final AnimState alpha;
    public final MutableState dismissState;
    public final Continuation continuation;

    public SheetVisibilityEffect(boolean wide, boolean visible, MutableState shownState, boolean expanded, AnimState offset, InsetsValue gestures,
            DensityConverter density, TextInputServiceRef textInput, AnimState alpha, MutableState dismissState, Continuation continuation) {
        this.wide = wide;
        this.visible = visible;
        this.shownState = shownState;
        this.expanded = expanded;
        this.offset = offset;
        this.gestures = gestures;
        this.density = density;
        this.textInput = textInput;
        this.alpha = alpha;
        this.dismissState = dismissState;
        this.continuation = continuation;
    }

    private static float valueOf(AnimState state) {
        return ((Number) state.valueState.getValue()).floatValue();
    }

    @Override
    public Object invoke(Object scope, Object continuationArg) {
        Continuation completion = (Continuation) continuationArg;
        final float hidden = wide ? HIDDEN_WIDE : HIDDEN_NARROW;
        final float fromOffset;
        final float fromAlpha = valueOf(alpha);
        final float toOffset;
        final float toAlpha;
        long duration;
        if (visible) {
            boolean wasShown = Boolean.TRUE.equals(shownState.getValue());
            shownState.setValue(Boolean.TRUE);
            // A sheet that was gone starts from its hidden place; one still leaving turns back
            // from where it is.
            fromOffset = wasShown ? valueOf(offset) : hidden;
            offset.snapTo(fromOffset);
            toOffset = 0.0F;
            toAlpha = 1.0F;
            duration = SHOW_MILLIS;
        } else {
            if (!Boolean.TRUE.equals(shownState.getValue())) {
                return Unit.INSTANCE;
            }
            if (textInput != null) {
                textInput.hideSoftwareKeyboard();
            }
            fromOffset = valueOf(offset);
            toOffset = hidden;
            toAlpha = 0.0F;
            duration = HIDE_MILLIS;
        }
        Parser step = new Parser() {
            @Override
            public Object invoke(Object progress) {
                float p = ((Number) progress).floatValue();
                offset.snapTo(fromOffset + (toOffset - fromOffset) * p);
                alpha.snapTo(fromAlpha + (toAlpha - fromAlpha) * p);
                return Unit.INSTANCE;
            }
        };
        Continuation afterTween = new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                if (!visible && !(result instanceof FailureWrapper)) {
                    shownState.setValue(Boolean.FALSE);
                }
                completion.resumeWith(result);
            }
        };
        return FrameTween.run(duration, step, afterTween);
    }
}

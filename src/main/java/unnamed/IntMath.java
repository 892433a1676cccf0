package unnamed;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Small shared pieces: the empty stack trace, JSON parsing of a setting value, the draw-behind
 * modifier and the MIUI checkbox (three states: on, off, indeterminate).
 */
public final class IntMath {
    /**
     * A new list: list, then each element of extra it lacks, then item when it is not null and
     * not already there. The share sheet hook uses it to carry sentinels over and add its entry.
     */
    public static java.util.List mergeLists(java.util.List list, java.util.List extra, Object item) {
        java.util.ArrayList merged = new java.util.ArrayList(list);
        for (Object element : extra) {
            if (!merged.contains(element)) merged.add(element);
        }
        if (item != null && !merged.contains(item)) merged.add(item);
        return merged;
    }

    /**
     * A proxy of the host callback interface type that hands the module's entry (mapped to
     * sentinel) to onSuccess and every other call to target (see CallbackProxyHandler).
     */
    public static Object createWrapper(Class type, Object target, Object sentinel, SnapshotExporter mapper, Runnable onSuccess, ShareDownloadTask onFailure, Object fallbackValue) {
        return java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type},
                new CallbackProxyHandler(target, sentinel, mapper, onSuccess, onFailure, fallbackValue));
    }

    /** A stack trace with no frames, for exceptions that need none. */
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
    /** Fill of a checked checkbox. */
    public static final long CHECKED = ColorValue.fromArgb(0xFF3482FF);
    /** Fill of an unchecked checkbox. */
    public static final long UNCHECKED = ColorValue.fromArgb(0xFFE6E6E6);
    /** The checkbox's colours: a white mark on the fill, the fill faded to 40% while disabled. */
    public static final CheckboxColors CHECKBOX_COLORS = new CheckboxColors(ColorValue.White, ColorValue.White,
            ColorValue.White, ColorValue.White, CHECKED, UNCHECKED,
            ColorValue.fromArgb((ColorValue.toArgb(CHECKED) & 0xFFFFFF) | 0x66000000), ColorValue.fromArgb((ColorValue.toArgb(UNCHECKED) & 0xFFFFFF) | 0x66000000));

    private IntMath() {
    }

    /** The JSON value text holds (an object, array, string, number, boolean or null). */
    public static Object parseJson(String text) throws JSONException {
        return new JSONTokener(text).nextValue();
    }

    /**
     * modifier followed by a draw-with-cache node: onDraw gets a DrawCacheScope and returns the
     * draw (onDraw or drawWithContent of that scope), kept until the size or direction changes.
     */
    public static Modifier drawWith(Modifier modifier, Parser onDraw) {
        return modifier.then(new NodeElement2(onDraw));
    }

    /** modifier followed by a node that calls onPlaced with its coordinates each time it is placed. */
    public static Modifier chain(Modifier modifier, Parser onPlaced) {
        return LayoutModifiers.onPositioned(modifier, onPlaced);
    }

    /** modifier followed by drawing onDraw (given the draw scope) behind the content. */
    public static Modifier applyModifier(Modifier modifier, Parser onDraw) {
        return modifier.then(new CanvasBox.DrawBehindElement(scope -> onDraw.parse(scope)));
    }

    /**
     * A checkbox showing state: filled with a check mark when on, with a bar when indeterminate,
     * empty when off. A tap runs onClick (while enabled; no onClick: not clickable). Defaults:
     * enabled unless the argument is false with colors given.
     */
    public static void renderSwitch(SwitchState state, Object onClick, Modifier modifier, Object colors, boolean enabled, Composer composer, int changed) {
        composer.startReplaceGroup(-1117360307);
        boolean usedEnabled = enabled || colors == null;
        Modifier base = modifier == null ? EmptyModifier.INSTANCE : modifier;
        if (onClick != null) {
            Callback0 click = () -> {
                Composer.invokeLambda0(onClick);
                return Unit.INSTANCE;
            };
            base = MiniMaxSpeechUtils.clickableDefaults(base, usedEnabled, null, null, null, click, 0);
        }
        CanvasBox.draw(base.then(Padding.dpSize(22.0F, 22.0F)), new CheckMark(state, usedEnabled), composer, 0);
        composer.endReplaceGroup();
    }

    /** Draws a checkbox for a state. */
    public static final class CheckMark implements DrawCallback {
        public final SwitchState state;
        public final boolean enabled;

        public CheckMark(SwitchState state, boolean enabled) {
            this.state = state;
            this.enabled = enabled;
        }

        @Override
        public void onDraw(DrawContentDelegate scope) {
            long size = scope.getSize();
            float w = Offset.x(size);
            float h = Offset.y(size);
            float r = Math.min(w, h) / 2.0F;
            boolean on = state != SwitchState.Off;
            CheckboxColors colors = CHECKBOX_COLORS;
            long fill = enabled ? (on ? colors.checkedBackgroundColor : colors.uncheckedBackgroundColor)
                    : (on ? colors.disabledCheckedBackgroundColor : colors.disabledUncheckedBackgroundColor);
            long mark = enabled ? colors.checkedForegroundColor : colors.disabledCheckedForegroundColor;
            scope.fillRoundRect(fill, 0L, size, Offset.pack(r, r), null);
            if (state == SwitchState.Indeterminate) {
                float bar = h / 8.0F;
                scope.fillRoundRect(mark, Offset.pack(w * 0.25F, h / 2.0F - bar / 2.0F), Offset.pack(w * 0.5F, bar), Offset.pack(bar / 2.0F, bar / 2.0F), null);
            } else if (state == SwitchState.On) {
                // The check mark: dots along its two strokes.
                float dot = h / 9.0F;
                float[][] points = {{0.28F, 0.50F}, {0.36F, 0.58F}, {0.44F, 0.66F}, {0.52F, 0.58F}, {0.60F, 0.50F}, {0.68F, 0.42F}, {0.76F, 0.34F}};
                for (float[] p : points) {
                    scope.fillRoundRect(mark, Offset.pack(w * p[0] - dot / 2.0F, h * p[1] - dot / 2.0F), Offset.pack(dot, dot), Offset.pack(dot / 2.0F, dot / 2.0F), null);
                }
            }
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof CheckMark && ((CheckMark) other).state == state && ((CheckMark) other).enabled == enabled;
        }

        @Override
        public int hashCode() {
            return state.hashCode() * 2 + (enabled ? 1 : 0);
        }
    }

    /**
     * Animated visibility over a visibility state (a SettleTracker of Booleans): a transition
     * labelled label follows the state's target, content shows while it is or becomes visible,
     * fading by enter and exit (see renderField); the state's current value follows the
     * transition's.
     */
    public static void renderButton(SettleTracker visibleState, Modifier modifier, EnterSpec enter, ExitSpec exit, String label, ComposableLambda content, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(1354583164);
        FieldState transition = ComposeHelper.rememberFieldState(visibleState.target.getValue(), label, composer, 0);
        Object settled = transition.getCurrentValue();
        if (!java.util.Objects.equals(visibleState.current.getValue(), settled)) {
            visibleState.current.setValue(settled);
        }
        renderField(transition, (ConfigSource) value -> Boolean.TRUE.equals(value), modifier, enter, exit, content, composer, 0);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ContentLambda2(visibleState, modifier, enter, exit, label, content, changed, defaults);
        }
    }

    /**
     * Animated visibility of content as a child of transition: content (called with the
     * transition, the composer and 0) shows in a box with modifier while visible(state) holds for
     * the transition's current or target state; on the way in its alpha runs from the enter fade's
     * start alpha to 1 by the enter fade's spec, on the way out from 1 to the exit fade's alpha by
     * the exit's (a spring without a fade). Once the transition settles hidden, content leaves.
     */
    public static void renderField(FieldState transition, Parser visible, Modifier modifier, EnterSpec enter, ExitSpec exit, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(-1066212346);
        boolean targetVisible = Boolean.TRUE.equals(visible.invoke(transition.getTargetState()));
        boolean currentVisible = Boolean.TRUE.equals(visible.invoke(transition.getCurrentValue()));
        if (targetVisible || currentVisible) {
            SpecData enterFade = enter == null ? null : enter.slideSpec.spec;
            SpecData exitFade = exit == null ? null : exit.slideSpec.spec;
            float start = currentVisible ? 1.0f : (enterFade != null ? enterFade.alpha : 1.0f);
            float end = targetVisible ? 1.0f : (exitFade != null ? exitFade.alpha : 1.0f);
            SpecData fade = targetVisible ? enterFade : exitFade;
            AnimationSpec spec = fade != null && fade.lookup != null ? fade.lookup : MotionDefaults.FLOAT_SPRING;
            ValueOwner alpha = ComposeHelper.rememberTransitionAnimation(transition, start, end, spec, VectorConverters.floatConverter, composer);
            float shown = ((Number) alpha.state.getValue()).floatValue();
            Modifier base = modifier == null ? EmptyModifier.INSTANCE : modifier;
            Layouts.container(GraphicsSupport.graphicsLayer(base, shown, 0.0f, null, false, 0), (BiActionHandler) (boxComposer, boxChanged) -> {
                Composer.invokeLambda(content, transition, boxComposer, 0);
                return Unit.INSTANCE;
            }, composer, 0);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ContentLambda2(transition, visible, modifier, enter, exit, content, changed);
        }
    }
}

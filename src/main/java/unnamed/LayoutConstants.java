/*
 * Holds a large set of shared layout constants: bias alignments, fixed policy and arrangement
 * instances told apart by an integer kind, and alias names that point at the same objects. The
 * class implements many small interfaces with fixed answers, so any instance can serve as a key, a
 * no-op cancellable, a text foreground or an arrangement; kind changes only toString. fromHex and
 * fromString build ByteString values from hex pairs or from UTF-8 text.
 */
package unnamed;

import java.util.Objects;

public final class LayoutConstants implements ContextKey, SizeProvider, Cancellable2, ArrangementProvider, Policy, TimedProgress, SelectionProvider, MeasureProvider, HorizontalArrangement, VerticalArrangement {

    public static final LayoutConstants unspecified = new LayoutConstants(0);
    /**
     * The nine alignments cover every pairing of -1, 0 and 1, named with the first value as start,
     * center or end and the second as top, center or bottom.
     */
    public static final BiasAlignment topStart = new BiasAlignment(-1f, -1f);
    public static final BiasAlignment topCenter = new BiasAlignment(0f, -1f);
    public static final BiasAlignment topEnd = new BiasAlignment(1f, -1f);
    public static final BiasAlignment centerStart = new BiasAlignment(-1f, 0f);
    public static final BiasAlignment center = new BiasAlignment(0f, 0f);
    public static final BiasAlignment centerEnd = new BiasAlignment(1f, 0f);
    public static final BiasAlignment bottomStart = new BiasAlignment(-1f, 1f);
    public static final BiasAlignment bottomCenter = new BiasAlignment(0f, 1f);
    public static final BiasAlignment bottomEnd = new BiasAlignment(1f, 1f);
    public static final VerticalBias horizontalStartFixed = new VerticalBias(-1f);
    /** Children aligned to the start: the same as horizontalStartFixed. */
    public static final VerticalBias START = horizontalStartFixed;
    public static final VerticalBias horizontalCenterFixed = new VerticalBias(0f);
    public static final HorizontalBias horizontalStartBias = new HorizontalBias(-1f);

    static {
        new HorizontalBias(0f);
    }

    public static final HorizontalBias horizontalEndFixed = new HorizontalBias(1f);
    public static final LayoutConstants startFixed = new LayoutConstants(2);
    public static final ValueSupplier2 spaceBetweenPolicy = new ValueSupplier2(13);
    public static final FunctionDispatcher spaceAroundPolicy = new FunctionDispatcher(12);
    public static final FunctionDispatcher spaceEvenlyPolicy = new FunctionDispatcher(13);
    public static final FunctionDispatcher startAlignment = new FunctionDispatcher(14);
    public static final FunctionDispatcher endAlignment = new FunctionDispatcher(15);
    /** The layout node setters under the names the settings screens use. */
    public static final FunctionDispatcher SET_MEASURE_POLICY = startAlignment;
    /**
     * These aliases copy references during class initialization, which runs in textual order, so
     * each must stay below the constant it names or it would read null.
     */
    public static final FunctionDispatcher SET_LOCAL_MAP = spaceEvenlyPolicy;
    /**
     * SET_LOCAL_MAP, SET_LOCALS, setLocalMap, localMapSetter and endStatic all hold the single
     * spaceEvenlyPolicy instance, so an == test between any two of them is true.
     */
    public static final FunctionDispatcher SET_LOCALS = spaceEvenlyPolicy;
    public static final FunctionDispatcher SET_COMPOUND_HASH = endAlignment;
    public static final FunctionDispatcher SET_KEY_HASH = endAlignment;
    public static final FunctionDispatcher SET_MODIFIER = spaceAroundPolicy;
    public static final FunctionDispatcher setMeasurePolicy = startAlignment;
    public static final FunctionDispatcher setLocalMap = spaceEvenlyPolicy;
    public static final FunctionDispatcher localMapSetter = spaceEvenlyPolicy;
    public static final FunctionDispatcher setKeyHash = endAlignment;
    public static final FunctionDispatcher setCompositeKeyHash = endAlignment;
    public static final FunctionDispatcher setModifier = spaceAroundPolicy;
    public static final SpacingConfig defaultSpacing = new SpacingConfig(17, (byte) 0);
    public static final LayoutConstants startArrangement = new LayoutConstants(3);
    /** Alignments and the interceptor key under the names the Kotlin helpers use. */
    public static final BiasAlignment TOP_START = topStart;
    public static final BiasAlignment TOP_CENTER = topCenter;
    public static final BiasAlignment BOTTOM_CENTER = bottomCenter;
    /**
     * INTERCEPTOR_KEY is the startArrangement object itself, so the two names are interchangeable
     * wherever identity is compared.
     */
    public static final LayoutConstants INTERCEPTOR_KEY = startArrangement;
    public static final LayoutConstants endArrangement = new LayoutConstants(4);
    public static final LayoutConstants topArrangement = new LayoutConstants(5);
    public static final LayoutConstants bottomArrangement = new LayoutConstants(6);
    public static final LayoutConstants centerArrangement = new LayoutConstants(7);
    /**
     * All four values are NaN, and NaN is unequal to itself under ==, so an == test against any of
     * these fields is always false.
     */
    public static final FocusRectResult unsetSize = new FocusRectResult(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
    public static final LayoutConstants fillWidth = new LayoutConstants(9);
    public static final LayoutConstants fillHeight = new LayoutConstants(10);
    public static final LayoutConstants wrapWidth = new LayoutConstants(11);
    public static final LayoutConstants wrapHeight = new LayoutConstants(12);
    public static final LayoutConstants intrinsicWidth = new LayoutConstants(13);
    public static final LayoutConstants intrinsicHeight = new LayoutConstants(14);
    public static final LayoutConstants minSizePolicy = new LayoutConstants(15);
    public static final LayoutConstants maxSizePolicy = new LayoutConstants(16);
    public static final LayoutConstants equalityPolicy = new LayoutConstants(17);
    public static final LayoutConstants neverEqualPolicy = new LayoutConstants(18);
    public static final LayoutConstants referentialPolicy = new LayoutConstants(19);
    public static final LayoutConstants structuralPolicy = new LayoutConstants(20);
    public static final KeyPolicy defaultKeyPolicy = new KeyPolicy(8);
    public static final EmptyPolicy emptyPolicy = new EmptyPolicy();
    /** The layout node setters under the names the main screen uses. */
    public static final FunctionDispatcher startStatic = startAlignment;
    public static final FunctionDispatcher endStatic = spaceEvenlyPolicy;
    public static final FunctionDispatcher centerStatic = endAlignment;
    public static final FunctionDispatcher topStatic = spaceAroundPolicy;
    /** Children centred vertically in a row. */
    public static final BiasAlignment rowAlignment = center;
    /** Stable keys that remembered values are compared against (they never change). */
    public static final LayoutConstants CALLBACK = new LayoutConstants(27);
    public static final LayoutConstants rememberKey = new LayoutConstants(28);
    /** Marker of a lazy value whose initializer has not run yet. */
    public static final LayoutConstants UNINITIALIZED_VALUE = new LayoutConstants(29);
    /** Stable key the confirm dialog's remembered action is compared against. */
    public static final LayoutConstants dialogKey = new LayoutConstants(30);
    /** Stable key the gesture settings list's remembered rows are compared against. */
    public static final LayoutConstants ROOT = new LayoutConstants(31);
    /** Alignment of a box's children: top start. */
    public static final BiasAlignment boxAlignment = topStart;

    /**
     * Read only by toString; every interface method answers the same whatever the kind.
     */
    public final int kind;

    public LayoutConstants(int kind) {
        this.kind = kind;
    }

    public static ByteString fromHex(String hex) {
        // An odd length logs an error and returns null instead of a ByteString.
        if (hex.length() % 2 != 0) {
            Logger.error("Unexpected hex string: " + hex);
            return null;
        }

        int resultLength = hex.length() / 2;
        byte[] result = new byte[resultLength];
        for (int i = 0; i < resultLength; i++) {
            // Each pair becomes one byte with the first digit shifted four bits; digit values 4
            // and 15 give 64 + 15 = 79, and totals above 127 wrap negative in the byte cast, for
            // example 255 to -1.
            int d1 = SizeUtils.hexValue(hex.charAt(i * 2)) << 4;
            int d2 = SizeUtils.hexValue(hex.charAt(i * 2 + 1));
            result[i] = (byte)(d1 + d2);
        }

        return new ByteString(result);
    }

    public static ByteString fromString(String text) {
        // getClass on a null text throws NullPointerException before any work is done.
        text.getClass();
        ByteString result = new ByteString(Objects.requireNonNull(text.getBytes(Charsets.UTF_8)));
        // The source string is kept in text beside its UTF-8 bytes.
        result.text = text;
        return result;
    }

    @Override
    public float getWeight() {
        // Weight is 0 here, while getMinWeight returns NaN.
        return 0.0f;
    }

    @Override
    public long getId() {
        int hash = ColorValue.defaultHash;
        // Every instance reports the same ColorValue.defaultId.
        return ColorValue.defaultId;
    }

    @Override
    public boolean matches(Object first, Object second) {
        // Delegates to ObjectUtils.areEqual on the two arguments for every kind.
        return ObjectUtils.areEqual(first, second);
    }

    /**
     * cancel and release do nothing for any instance.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void release() {
    }

    @Override
    public Brush getBrush() {
        return null;
    }

    /** As the unspecified text foreground: no colour. */
    @Override
    public long getTimeNanos() {
        return ColorValue.UNSPECIFIED;
    }

    /** As the unspecified text foreground: no brush. */
    @Override
    public Brush getState() {
        return null;
    }

    /** As the unspecified text foreground: no alpha. */
    @Override
    public float getProgress() {
        return Float.NaN;
    }

    @Override
    public void arrangeHorizontal(MeasureScope measureScope, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        // Ltr passes false as the last flag, and Rtl or any other direction passes true; kind
        // plays no part, so every instance arranges the same way.
        if (layoutDirection == LayoutDirection.Ltr) {
            Arrangements.arrangeSizes(totalSize, sizes, outPositions, false);
            return;
        }
        Arrangements.arrangeSizes(totalSize, sizes, outPositions, true);
    }

    @Override
    public float getMinWeight() {
        return Float.NaN;
    }

    @Override
    public void arrangeVertical(int totalSize, MeasureScope measureScope, int[] sizes, int[] outPositions) {
        // Vertical arrangement always passes false, whatever the kind.
        Arrangements.arrangeSizes(totalSize, sizes, outPositions, false);
    }

    @Override
    public long getSelectionRange(SelectionInfo layoutData, int crossStart) {
        // Delegates to the layout's packed range for crossStart.
        return layoutData.layout.getPackedRange(crossStart);
    }

    @Override
    public String toString () {
        // Only kinds 18 and 26 have fixed names; every other kind falls back to Object.toString,
        // which prints the class name and hash.
        switch (kind) {
            case 18:
                return "StructuralEqualityPolicy";
            case 26:
                return "Arrangement#Center";
        }
        return super.toString();
    }

    /** JobLog (the node updater) has only static members, so loading it as a value gives null. */
    public static final JobLog jobLog = null;

    /** Supplies the text context menu dropdown the composition lacks; the toolbar callback is kept. */
    public static void provideMissingDirection(Modifier modifier, ComposableLambda content, Composer composer, int changed) {
        // Forwards its arguments unchanged, with false as the third argument, to provideTextMenus.
        ComposeFunctions.provideTextMenus(modifier, content, false, composer, changed);
    }
}

package unnamed;

/**
 * Shared singletons told apart by kind (default specs, pool and lock markers), the packing of
 * touch-bounds expansions (four 15-bit distances in one long), and the window insets of the
 * composition's view (current).
 */
public final class Spec2 {
    /** The window insets a screen lays out against: its content's and its bars'. */
    public static final class WindowInsetsHolder {
        /** The view's insets, listened to from the first read on. */
        public final InsetsOwner owner;
        /** Insets of the content: the system bars. */
        public final InsetsValue contentInsets;
        /** Insets the bars keep clear as well: the display cutout. */
        public final InsetsValue barInsets;

        public WindowInsetsHolder(InsetsOwner owner) {
            this.owner = owner;
            this.contentInsets = owner.systemBars;
            this.barInsets = owner.displayCutout;
        }
    }

    /**
     * The window insets of the composition's view (the LocalView composition local): the view's
     * shared holder, which starts listening to the view's insets the first time it is read.
     */
    public static WindowInsetsHolder current(Composer composer) {
        android.view.View view = (android.view.View) composer.consume(CompositionLocals.localView);
        InsetsOwner owner = WindowInsetsCache.forView(view);
        boolean changed = composer.changed(owner);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == Opcodes.LIST_TYPE) {
            if (owner.accessCount == 0) {
                owner.attach(view);
            }
            remembered = new WindowInsetsHolder(owner);
            composer.updateRememberedValue(remembered);
        }
        return (WindowInsetsHolder) remembered;
    }

    private static final int MAX_VALUE = 32767;
    private static final long LAYOUT_DIRECTION_AWARE = 1L << 63;

    public final int kind;

    public Spec2(int kind) {
        this.kind = kind;
    }

    /**
     * Packs start, top, end and bottom (each 0..32767 px) into a touch-bounds expansion that
     * follows the layout direction (start and end swap in right-to-left layouts).
     */
    public static long r(int start, int top, int end, int bottom) {
        checkRange(start, "Start");
        checkRange(top, "Top");
        checkRange(end, "End");
        checkRange(bottom, "Bottom");
        return (long) start | (long) top << 15 | (long) end << 30 | (long) bottom << 45 | LAYOUT_DIRECTION_AWARE;
    }

    private static void checkRange(int value, String name) {
        if (value < 0 || value > MAX_VALUE) {
            throw new IllegalArgumentException(name + " must be in the range of 0 .. " + MAX_VALUE);
        }
    }

    @Override
    public String toString() {
        return "Spec2(" + this.kind + ')';
    }
}

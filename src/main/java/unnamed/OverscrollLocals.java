package unnamed;

/** The composition local of the overscroll factory; none by default (no overscroll effect). */
public final class OverscrollLocals {
    public static final StyleLocalKey FACTORY = new StyleLocalKey(() -> null);

    private OverscrollLocals() {
    }

    /** A composition local holding a value. */
    public static final class StyleLocalKey extends LocalKey {
        public StyleLocalKey(Action defaultFactory) {
            super(defaultFactory);
        }
    }
}

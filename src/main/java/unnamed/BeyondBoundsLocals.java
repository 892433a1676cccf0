package unnamed;

/**
 * The composition local of the enclosing beyond-bounds layout (a BeyondBoundsRef). Outside any,
 * it holds NONE, which lays out nothing beyond the bounds: the block is called once, told
 * there is no more content.
 */
public final class BeyondBoundsLocals {
    public static final BeyondBoundsRef NONE = new BeyondBoundsRef() {
        @Override
        public Object layout(int direction, Parser block) {
            return block.invoke((BeyondBoundsScope) () -> false);
        }
    };

    public static final OverscrollLocals.StyleLocalKey LOCAL = new OverscrollLocals.StyleLocalKey(() -> NONE);

    private BeyondBoundsLocals() {
    }
}

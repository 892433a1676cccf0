package unnamed;

/** Sizes of the MIUI divider, in dp: its thickness and the space above and below it. */
public final class Dimens {
    public static final float rowHeight = 0.75F;
    public static final float verticalPadding = 8.0F;

    private Dimens() {
    }
}

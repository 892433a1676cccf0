package unnamed;

/** The default MIUI component style: corner radii and paddings of cards, rows and buttons, in dp. */
public final class DefaultStyle {
    public static final DefaultStyle INSTANCE = new DefaultStyle();

    public final float cardCorner = Cards.CORNER;
    public final float buttonCorner = 16.0F;
    public final float rowHorizontalPadding = 28.0F;
    public final float rowVerticalPadding = 14.0F;

    private DefaultStyle() {
    }
}

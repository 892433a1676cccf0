package unnamed;

/**
 * MIUI-style cards: a white surface with rounded corners, inset from the page edges, holding a
 * column of content (the content gets the column scope).
 */
public final class Cards {
    /** The arrangement card columns use: children from the top. */
    public static final LayoutConstants TOP = LayoutConstants.topArrangement;
    /** Same as TOP. */
    public static final LayoutConstants topArrangement = TOP;
    /** Corner radius of a card, in dp. */
    public static final float CORNER = 16.0F;

    private Cards() {
    }

    /** Emits a card around content. */
    public static void card(Modifier modifier, Object content, Composer composer) {
        composer.startReplaceGroup(-1963462289);
        Modifier base = MiniMaxSpeechUtils.paddingSymmetric(modifier == null ? EmptyModifier.INSTANCE : modifier, 12.0F, 6.0F)
                .then(new CanvasBox.DrawBehindElement(new DialogHelper.RoundFill(DialogHelper.SURFACE_COLOR, CORNER)));
        base = MiniMaxSpeechUtils.paddingSymmetric(base, 0.0F, 8.0F);
        ColumnMeasurePolicy column = ColumnLayout.policy(TOP, LayoutConstants.horizontalStartFixed, composer, 0);
        LayoutPlacer.emit(base, column, () -> {
            if (content != null) {
                Composer.invokeLambda(content, ComposeContext.INSTANCE, composer, 0);
            }
        }, composer);
        composer.endReplaceGroup();
    }

    /** Emits a card around content (the changed bits of the caller are not needed to skip). */
    public static void card(Modifier modifier, Object content, Composer composer, int changed) {
        card(modifier, content, composer);
    }
}

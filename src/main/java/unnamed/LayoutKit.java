package unnamed;

import java.util.List;

/**
 * Layout helpers of the module's screens: the top arrangement, remembered composable lambdas,
 * padding, a drawing canvas, and the chooser list of a selection sheet.
 */
public final class LayoutKit {
    /** Children from the top, without spacing. */
    public static final LayoutConstants topArrangement = LayoutConstants.topArrangement;

    private LayoutKit() {
    }

    /** The composable lambda of block, remembered under key. */
    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return ApiUtils.composableLambda(key, block, composer);
    }

    /** Horizontal and vertical padding in dp (mask bit 1: no horizontal, bit 2: no vertical). */
    public static Modifier padding(Modifier modifier, float horizontal, float vertical, int mask) {
        return ApiUtils.padding(modifier, horizontal, vertical, mask);
    }

    /** Padding on each side in dp (mask bits 1, 2, 4, 8: start, top, end, bottom left at 0). */
    public static Modifier paddingEach(Modifier modifier, float start, float top, float end, float bottom, int mask) {
        return ApiUtils.paddingWithDefaults(modifier, start, top, end, bottom, mask);
    }

    /** A canvas the size of modifier that block draws on. */
    public static void drawCanvas(Modifier modifier, Parser block, Composer composer, int changed) {
        Object remembered = composer.rememberedValue();
        if (!(remembered instanceof DrawAdapter) || ((DrawAdapter) remembered).block != block) {
            remembered = new DrawAdapter(block);
            composer.updateRememberedValue(remembered);
        }
        MiniMaxSpeechUtils.drawCanvas(modifier, (DrawAdapter) remembered, composer, changed);
    }

    /** Runs a draw block (a Parser) where a Transform is taken. */
    public static final class DrawAdapter implements Transform {
        public final Parser block;

        public DrawAdapter(Parser block) {
            this.block = block;
        }

        @Override
        public Object invoke(Object drawScope) {
            return block.invoke(drawScope);
        }
    }

    /**
     * The rows of a chooser sheet: one full-width button per item, labelled with the item's group
     * label (a media variant's CompositeKey) or its text, that hands the item to onSelect; then a
     * cancel button that runs onDismiss. With dense set, the rows have no vertical padding.
     */
    public static void chooserList(List items, boolean dense, Parser onSelect, Action onDismiss, Composer composer, int changed) {
        composer.startReplaceGroup(-1290417322);
        ColumnMeasurePolicy column = ColumnLayout.policy(topArrangement, LayoutConstants.horizontalStartFixed, composer, 0);
        Modifier rowModifier = dense ? SizeModifiers.FILL_WIDTH : ApiUtils.padding(SizeModifiers.FILL_WIDTH, 0.0F, 4.0F, 1);
        LayoutPlacer.emit(EmptyModifier.INSTANCE, column, () -> {
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                composer.startReplaceGroup(i);
                String label = item instanceof CompositeKey ? ((CompositeKey) item).group : String.valueOf(item);
                AppUtils.button(label, (Action) () -> onSelect.invoke(item), rowModifier, true, 0.0F, 0.0F, 0.0F, null, null, null,
                        composer, 0, 4080);
                composer.endReplaceGroup();
            }
            AppUtils.button("\u53d6\u6d88", onDismiss, rowModifier, true, 0.0F, 0.0F, 0.0F, null, null, null, composer, 0, 4080);
        }, composer);
        composer.endReplaceGroup();
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Supplier;

/**
 * Layout helpers of the module's screens: the top arrangement, remembered composable lambdas,
 * padding, a drawing canvas, and the official download chooser.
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
     * The official quality chooser: the download sheet (DownloadSheetContent kind 0) on a page
     * titled 官方下载. items are every variant of the post's media (CompositeKeys); the sheet lists
     * the best variant of each media by category, the qualities of one media, a multi-selection
     * and save-all, and hands the picked variants (a list) to onSelect. Back leaves the quality
     * list, the multi-selection, then the category, and from the overview runs onDismiss.
     */
    public static void chooserList(List items, boolean dense, Parser onSelect, Action onDismiss, Composer composer, int changed) {
        composer.startReplaceGroup(-1290417322);
        MutableState selectedKey = (MutableState) remembered(composer, () -> StateFactory.mutableStateOf(null));
        MutableState selectionMode = (MutableState) remembered(composer, () -> StateFactory.mutableStateOf(Boolean.FALSE));
        MutableState category = (MutableState) remembered(composer, () -> StateFactory.mutableStateOf(null));
        ConfigStore chosenVariants = (ConfigStore) remembered(composer, ConfigStore::new);
        ConfigStore checkedKeys = (ConfigStore) remembered(composer, ConfigStore::new);
        ConfigSource onSave = (ConfigSource) remembered(composer, () -> (ConfigSource) onSelect::invoke);
        List<CompositeKey> mediaItems = MediaSelector.selectMedia(items);
        LinkedHashSet<String> categories = new LinkedHashSet<>();
        ArrayList<CompositeKey> entries = new ArrayList<>();
        String open = (String) category.getValue();
        for (CompositeKey media : mediaItems) {
            categories.add(SharedUtils.categoryOf(media.source));
            if (open == null || open.equals(SharedUtils.categoryOf(media.source))) {
                entries.add(media);
            }
        }
        DownloadSheetContent sheet = new DownloadSheetContent(items, List.copyOf(entries), List.copyOf(categories), mediaItems, onSave,
                selectedKey, chosenVariants, selectionMode, checkedKeys, category);
        Action onBack = () -> {
            if (selectedKey.getValue() != null) {
                selectedKey.setValue(null);
            } else if ((Boolean) selectionMode.getValue()) {
                selectionMode.setValue(Boolean.FALSE);
            } else if (category.getValue() != null) {
                category.setValue(null);
            } else {
                onDismiss.invoke();
            }
            return Unit.INSTANCE;
        };
        DialogHelper.showDialog("\u5b98\u65b9\u4e0b\u8f7d", null, onBack, false, (ComposableLambda3) (scope, c, f) -> sheet.invoke(c, 0), composer, 0, 0);
        composer.endReplaceGroup();
    }

    /** The value remembered at this point of the composition, made once by make. */
    private static Object remembered(Composer composer, Supplier<Object> make) {
        Object value = composer.rememberedValue();
        if (value == Opcodes.LIST_TYPE) {
            value = make.get();
            composer.updateRememberedValue(value);
        }
        return value;
    }
}

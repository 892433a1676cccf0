package unnamed;

/** Composables that lay out a piece of content. */
public final class ContentHelpers {
    private ContentHelpers() {
    }

    /** A plain box filling nothing extra, with content composed inside at the top start. */
    public static void ContentBox(ComposableLambda content, Composer composer, int changed) {
        ComposeLayouts.renderBox(EmptyModifier.INSTANCE, content, composer);
    }
}

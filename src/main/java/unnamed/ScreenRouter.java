package unnamed;

/**
 * Layout pieces of the module app's main screen: the logo image, the title column's arrangement
 * and the section cards; and the restart entries of the text host providers.
 */
public final class ScreenRouter {
    /** The arrangement of the title column beside the logo: children from the top. */
    public static final LayoutConstants columnArrangement = LayoutConstants.topArrangement;

    private ScreenRouter() {
    }

    /** The Image composable: painter fitted into modifier's bounds, described by contentDescription. */
    public static void image(Painter painter, String contentDescription, Modifier modifier, Object alignment,
            Object contentScale, float alpha, Composer composer, int changed, int defaults) {
        // Bit 5 of defaults marks alpha as not given: it is then fully opaque.
        float shownAlpha = (defaults & 32) != 0 ? 1.0F : alpha;
        ImageViews.image(painter, contentDescription, modifier, alignment, contentScale, shownAlpha, composer, changed, defaults);
    }

    /** A section card of the main screen holding content (which gets the column scope). */
    public static void section(Modifier modifier, Object content, Composer composer) {
        Cards.card(modifier, content, composer);
    }

    /**
     * Composes content inside the text host, which supplies the layout direction and text action
     * callback locals that are not provided yet (first entry).
     */
    public static void mainScreenA(Modifier modifier, Object content, Composer composer, int changed) {
        UiComposeUtils.ProvideTranslationHost(modifier, ScreenRouter.hostContent(content), composer, changed & 14);
    }

    /** Same as mainScreenA (second entry). */
    public static void mainScreenB(Modifier modifier, Object content, Composer composer, int changed) {
        UiComposeUtils.ProvideTranslationHost(modifier, ScreenRouter.hostContent(content), composer, changed & 14);
    }

    /** content as the text host takes it: a ComposableLambda runs as the host's body. */
    static ComposableLambda hostContent(Object content) {
        return content instanceof ComposableLambda ? (ComposableLambda) content : new ComposableLambda(0, false, content);
    }
}

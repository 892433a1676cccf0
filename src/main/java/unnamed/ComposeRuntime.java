package unnamed;

/** Page containers: the card around a page's content and the column arrangement pages use. */
public final class ComposeRuntime {
    /** Children from the top. */
    public static final LayoutConstants verticalArrangement = LayoutConstants.topArrangement;

    private ComposeRuntime() {
    }

    /** Emits content (column scope, composer, changed) in a card. */
    public static void contentContainer(Modifier modifier, Object content, Composer composer) {
        Cards.card(modifier, content, composer);
    }
}

package unnamed;

/** The third restart entry of the text host providers (see ScreenRouter.mainScreenA). */
public final class ScreenStates {
    private ScreenStates() {
    }

    /** Composes content inside the text host, supplying the locals that are missing. */
    public static void renderSettings(Modifier modifier, ComposableLambda content, Composer composer, int changed) {
        UiComposeUtils.ProvideTranslationHost(modifier, new ComposableLambda2(content, 0), composer, changed & 14);
    }
}

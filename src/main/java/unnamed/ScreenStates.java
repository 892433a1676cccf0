package unnamed;

/** The third restart entry of the text host providers (see ScreenRouter.mainScreenA). */
public final class ScreenStates {
    private ScreenStates() {
    }

    /** Composes content inside the text host, supplying the locals that are missing. */
    public static void renderSettings(Modifier modifier, Object content, Composer composer, int changed) {
        UiComposeUtils.ProvideTranslationHost(modifier, ScreenRouter.hostContent(content), composer, changed & 14);
    }
}

package unnamed;

/** Page pieces under the names some pages use: body text, the scroll state and modifier, the page scaffold. */
public final class Keys {
    private Keys() {
    }

    public static void text(String text, Composer composer, int changed) {
        DialogHelper.text(text, composer, changed);
    }

    /** A scroll state at 0, remembered in the composition. */
    public static ScrollPosition rememberScrollState(Composer composer) {
        return ScrollPosition.remember(composer);
    }

    /** modifier made vertically scrollable by state. */
    public static Modifier scrollable(Modifier modifier, ScrollPosition state) {
        return DialogHelper.withScroll(modifier, state);
    }

    /** The page scaffold (see DialogHelper.showDialog). */
    public static void popupScaffold(String title, String summary, Object onBack, boolean compact, Object content, Composer composer, int changed, int defaults) {
        DialogHelper.showDialog(title, summary, onBack, compact, content, composer, changed, defaults);
    }
}

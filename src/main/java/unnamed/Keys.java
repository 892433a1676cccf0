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

    /**
     * The settings page of host's activity shown as a sheet: the page scaffold with a back action
     * (onBack, e.g. the dismissal of the dialog showing it) over the setting rows.
     */
    public static void detailsSheet(FontHost host, Object onBack, Composer composer, int changed) {
        ComposableLambda3 rows = (scope, c, f) -> {
            AppScreens.root(host.activity, (Composer) c, 0);
            return Unit.INSTANCE;
        };
        DialogHelper.showDialog("XAi 设置", null, onBack, false, rows, composer, changed, 0);
    }
}

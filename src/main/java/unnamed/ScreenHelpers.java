package unnamed;

/** The title of a page section (see DialogHelper.title). */
public final class ScreenHelpers {
    private ScreenHelpers() {
    }

    public static void sectionTitle(String text, Composer composer, int changed) {
        DialogHelper.title(text, composer, changed);
    }
}

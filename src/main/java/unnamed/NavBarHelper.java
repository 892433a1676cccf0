package unnamed;

/** The title of a page section (see DialogHelper.title). */
public final class NavBarHelper {
    private NavBarHelper() {
    }

    public static void title(String text, Composer composer, int changed) {
        DialogHelper.title(text, composer, changed);
    }
}

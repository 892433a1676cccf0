package unnamed;

/** A text piece of the settings pages (see DialogHelper.title) under the name some pages use. */
public final class SectionHeader {
    private SectionHeader() {
    }

    public static void title(String text, Composer composer, int changed) {
        DialogHelper.title(text, composer, changed);
    }

    public static void render(String text, Composer composer, int changed) {
        DialogHelper.title(text, composer, changed);
    }

    public static void show(String text, Composer composer, int changed) {
        DialogHelper.title(text, composer, changed);
    }
}

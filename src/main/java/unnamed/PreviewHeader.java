package unnamed;

/** A text piece of the settings pages (see DialogHelper.title) under the name some pages use. */
public final class PreviewHeader {
    private PreviewHeader() {
    }

    public static void title(String text, Composer composer, int changed) {
        DialogHelper.title(text, composer, changed);
    }
}

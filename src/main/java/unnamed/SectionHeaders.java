package unnamed;

/** A text piece of the settings pages (see DialogHelper.title) under the name some pages use. */
public final class SectionHeaders {
    private SectionHeaders() {
    }

    public static void header(String text, Composer composer, int changed) {
        DialogHelper.title(text, composer, changed);
    }
}

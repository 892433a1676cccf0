package unnamed;

/** A text piece of the settings pages (see DialogHelper.label) under the name some pages use. */
public final class SectionLabel {
    private SectionLabel() {
    }

    public static void show(String text, Composer composer, int changed) {
        DialogHelper.label(text, composer, changed);
    }
}

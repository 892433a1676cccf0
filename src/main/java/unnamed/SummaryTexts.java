package unnamed;

/** A text piece of the settings pages (see DialogHelper.hintText) under the name some pages use. */
public final class SummaryTexts {
    private SummaryTexts() {
    }

    public static void InfoText(String text, Composer composer, int changed) {
        DialogHelper.hintText(text, composer, changed);
    }
}

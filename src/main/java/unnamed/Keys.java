package unnamed;

/** A text piece of the settings pages (see DialogHelper.text) under the name some pages use. */
public final class Keys {
    private Keys() {
    }

    public static void text(String text, Composer composer, int changed) {
        DialogHelper.text(text, composer, changed);
    }
}

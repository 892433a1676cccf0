package unnamed;

/** A card (see Cards.card) under the name some pages use. */
public final class SettingsCard {
    private SettingsCard() {
    }

    public static void render(Modifier modifier, Object content, Composer composer) {
        Cards.card(modifier, content, composer);
    }
}

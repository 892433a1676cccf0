package unnamed;

/** A card (see Cards.card) under the name some pages use. */
public final class ContentCard {
    private ContentCard() {
    }

    public static void show(Modifier modifier, Object content, Composer composer) {
        Cards.card(modifier, content, composer);
    }
}

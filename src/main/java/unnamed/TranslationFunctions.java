package unnamed;

/** Composable parts of the translation panel. */
public final class TranslationFunctions {
    private TranslationFunctions() {
    }

    /** Shows content (the source text) in its own group under the given modifier's slot. */
    public static void PagedContent(Modifier modifier, Object content, Composer composer, int changed) {
        composer.startReplaceGroup(-1203114577);
        ((BiActionHandler) content).invoke(composer, (changed >> 3) & 14);
        composer.endReplaceGroup();
    }
}

package unnamed;

/** Provides composition locals to a piece of content (CompositionLocalProvider). */
public final class LocalProviders {
    private LocalProviders() {
    }

    /** Runs content with values provided; bits 3-5 of changed are the content's changed flags. */
    public static void provide(ProvidedValue[] values, Object content, Composer composer, int changed) {
        composer.startProviders(values);
        Composer.invokeLambda(content, composer, (changed >> 3) & 0xe);
        composer.endProviders();
    }

    public static void provide(ProvidedValue value, Object content, Composer composer, int changed) {
        provide(new ProvidedValue[]{value}, content, composer, changed);
    }
}

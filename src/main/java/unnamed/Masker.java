package unnamed;

/**
 * Produces masked text together with a position mapping.
 */
public interface Masker {
    TransformedText mask(AnnotatedText styledText);
}

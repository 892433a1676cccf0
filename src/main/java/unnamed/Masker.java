package unnamed;

/**
 * Produces masked text together with a position mapping.
 */
public interface Masker {
    MaskedText mask(StyledText styledText);
}

package unnamed;

/** An offset mapping read in the shown-to-typed direction: toOriginal maps an offset of the shown text back. */
public interface OffsetTranslator extends OffsetMapping {
    default int toOriginal(int offset) {
        return transformedToOriginal(offset);
    }
}

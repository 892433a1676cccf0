package unnamed;

/**
 * Converts cursor offsets in both directions between original and transformed text.
 */
public interface OffsetMapping {
   int originalToTransformed(int offset);

   int transformedToOriginal(int offset);
}

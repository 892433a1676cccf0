package unnamed;

/**
 * Converts cursor offsets in both directions between original and transformed text.
 */
public interface OffsetMapping {
   /** Maps every offset to itself, for text shown as it is. */
   OffsetMapping IDENTITY = new OffsetMapping() {
      public int originalToTransformed(int offset) { return offset; }
      public int transformedToOriginal(int offset) { return offset; }
   };

   int originalToTransformed(int offset);

   int transformedToOriginal(int offset);
}

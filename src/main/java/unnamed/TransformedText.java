/*
 * Pairs an AnnotatedText with the OffsetMapping between its original and transformed offsets, with
 * value equality and hashing over both.
 */
package unnamed;

public final class TransformedText {
   public final AnnotatedText text;
   public final OffsetMapping offsetMapping;

   public TransformedText(AnnotatedText text, OffsetMapping offsetMapping) {
      this.text = text;
      this.offsetMapping = offsetMapping;
   }

   @Override
   public final String toString() {
      return "TransformedText(text=" + this.text + ", offsetMapping=" + this.offsetMapping + ")";
   }

   @Override
   public final int hashCode() {
      int result = this.text.hashCode();
      // Combines the same two fields that equals compares, so equal instances hash alike.
      return result * 31 + this.offsetMapping.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof TransformedText) {
            TransformedText otherText = (TransformedText)other;
            // The mapping uses its own equals. OffsetMapping.IDENTITY, an anonymous class that
            // does not override equals, therefore matches only itself.
            if (ObjectUtils.equal(this.text, otherText.text) && this.offsetMapping.equals(otherText.offsetMapping)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}

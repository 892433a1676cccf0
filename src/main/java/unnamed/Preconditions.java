package unnamed;

/**
 * None of these return normally. The Void versions can be used where an expression is required.
 */
public abstract class Preconditions {
   public static final void throwIllegalArgument(String message) {
      throw new IllegalArgumentException(message);
   }

   /** Same as throwIllegalArgument, under the name the paint helpers use. */
   public static final void illegalArgument(String message) {
      throw new IllegalArgumentException(message);
   }

   /** Same as throwIllegalArgument, under the name the segment index uses. */
   public static final void checkArgument(String message) {
      throw new IllegalArgumentException(message);
   }

   public static final Void failIllegalArgument(String message) {
      throw new IllegalArgumentException(message);
   }

   public static final void throwIllegalState(String message) {
      throw new IllegalStateException(message);
   }

   public static final Void failIllegalState(String message) {
      throw new IllegalStateException(message);
   }

   public static final void throwIndexOutOfBounds(String message) {
      throw new IndexOutOfBoundsException(message);
   }
}

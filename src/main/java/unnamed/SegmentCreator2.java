/*
 * A singleton function reference to SemaphoreHelpers.createSegment; given a numeric id and the
 * previous PermitSegment, it returns a new PermitSegment built from both.
 */
package unnamed;

public final class SegmentCreator2 extends FunctionReference implements BiActionHandler {
   public static final SegmentCreator2 INSTANCE = new SegmentCreator2(2, SemaphoreHelpers.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

   @Override
   public final Object invoke(Object var1, Object var2) {
      // The id may arrive as any Number and is read as a long.
      long id = ((Number)var1).longValue();
      PermitSegment previous = (PermitSegment)var2;
      // Touching the helper class ensures it is initialized.
      int segmentSize = SemaphoreHelpers.SEGMENT_SIZE;
      return new PermitSegment(id, previous, 0);
   }

   public SegmentCreator2(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}

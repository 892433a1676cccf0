/*
 * Singleton result that accepts no pool candidate and has no value; getOrThrow always throws
 * IllegalStateException.
 */
package unnamed;

public final class NoOpResult extends PooledResult {
   public static final NoOpResult INSTANCE = new NoOpResult();

   @Override
   public final boolean accepts(ObjectPool candidate) {
         return false;
      }

   @Override
   public final Object getOrThrow() {
         throw new IllegalStateException("");
      }
}

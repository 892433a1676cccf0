package unnamed;

/**
 * Context that is combined with plus, reduced with minusKey and queried by key.
 */
public interface CoroutineContext {
   CoroutineContext plus(CoroutineContext context);

   CoroutineContext minusKey(ContextElementKey key);

   Object fold(BiActionHandler operation, Object initial);

   Element get(ContextElementKey key);

   /** Same as {@link #get}, under the name some callers use. */
   default Element l(ContextElementKey key) {
      return get(key);
   }

   /** This context with element added (replacing an element under the same key). */
   default CoroutineContext plusElement(Element element) {
      return plus(element);
   }

   /** Same as plus, under the name the typeface loader uses to add its policies. */
   default CoroutineContext withPolicy(CoroutineContext context) {
      return plus(context);
   }
}

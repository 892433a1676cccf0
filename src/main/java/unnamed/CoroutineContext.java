package unnamed;

/**
 * Context that is combined with plus, reduced with minusKey and queried by key.
 */
public interface CoroutineContext {
   CoroutineContext plus(CoroutineContext context);

   CoroutineContext minusKey(Key3 key);

   Object fold(BiActionHandler operation, Object initial);

   Element get(Key3 key);
}

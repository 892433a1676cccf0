package unnamed;

/**
 * A coroutine scope (Kotlin's CoroutineScope) under the name some callers use; it is a
 * {@link CoroutineScope} and adds nothing.
 */
public interface TaskScope extends CoroutineScope {
}

/*
 * Pairs a coroutine context with a Throwable. Each of the four overrides delegates straight to the
 * wrapped context, so lookups, folding, key removal and merging behave exactly as the wrapped
 * context does.
 */
package unnamed;

public final class ContextWithException implements CoroutineContext {
	public final CoroutineContext context;
	/**
	 * Only stored here; none of the overrides below reads it.
	 */
	public final Throwable cause;

	public ContextWithException(CoroutineContext context, Throwable cause) {
		this.context = context;
		this.cause = cause;
	}


	@Override
	public CoroutineContext plus(CoroutineContext context) {
		return this.context.plus(context);
	}

	@Override
	public Element get(ContextElementKey key) {
		return this.context.get(key);
	}

	@Override
	public Object fold(BiActionHandler operation, Object initial) {
		return this.context.fold(operation, initial);
	}

	@Override
	public CoroutineContext minusKey(ContextElementKey key) {
		return this.context.minusKey(key);
	}
}

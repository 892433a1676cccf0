package unnamed;

/**
 * A suspended computation's resume point (Kotlin's Continuation): its context, and resumeWith to
 * continue it with a value, or with a FailureWrapper to continue it with an exception.
 */
public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}

package unnamed;

/**
 * The registry of coroutines waiting for state changes: observers maps each waiting continuation
 * (a ResumeHandler) to the state objects it read (a Set, or a single object), or to null once it
 * has been woken. When a snapshot applies changes, the apply observer visits every waiter under
 * lock (with a ScopeVisitor) and resumes those whose reads were changed.
 */
public final class ChangeApplier {
    public final Object lock = new Object();
    public final ObjectMap observers = new ObjectMap();
}

package unnamed;

/** Told how a task launched by TaskRunner ended: its result, or the error it threw. */
public interface TaskListener {
    void onResult(Object result);

    void onError(Throwable error);
}

package unnamed;

/** A handle whose run releases what it was registered for (a queued emitter, a timer). */
public interface Disposable extends Runnable {
}

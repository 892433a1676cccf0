package unnamed;

/** A unit of work queued on the log journal's single background thread. */
public interface Task extends Runnable {
}

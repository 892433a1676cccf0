package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/** The queue of pending tasks a TaskPool owns: tasks are offered at the tail and polled from the head. */
public final class TaskQueue extends ConcurrentLinkedQueue<Runnable> {
}

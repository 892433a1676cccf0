package unnamed;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread: the executor a background profile write reports through. */
public final class EntryCallback implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

package unnamed;

import java.io.IOException;

/** Told of each IO failure of an exchange, so the next attempt can avoid its cause. */
public interface FailureReporter {
    void report(IOException failure);
}

/*
 * Keeps a token value so a BooleanSupplier can later ask the shared DownloadDirectory lock whether
 * that token is still valid.
 */
package unnamed;

import java.util.function.BooleanSupplier;

public final class ElapsedCheck implements BooleanSupplier {
    public final long startTime;

    public ElapsedCheck(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public final boolean getAsBoolean() {
        long l = startTime;
        return DownloadDirectory.lock.isTokenValid(l);
    }
}

/*
 * Captures a token so a BooleanSupplier can later ask its LogViewModel whether that token is still
 * current.
 */
package unnamed;

import java.util.function.BooleanSupplier;

public final class PendingCheck implements BooleanSupplier {
    public final LogViewModel owner;
    public final long token;

    public PendingCheck(LogViewModel owner, long token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public final boolean getAsBoolean() {
        return owner.isCurrent(token);
    }
}

package unnamed;

import java.util.function.Predicate;

/**
 * Matches send-ledger entries that may be dropped: settled (confirmed or rejected) and last
 * updated more than 30 days before now. Submitted and unconfirmed entries are never dropped, so
 * an event whose outcome is unknown is never sent again. kind 0 counts such entries when the
 * ledger checks its capacity; kind 1 prunes them before a new reservation is written.
 */
public final class RecentEntryFilter implements Predicate {
    public static final long RETENTION_MS = 30L * 24L * 60L * 60L * 1000L;

    public final int kind;
    public final long now;

    public RecentEntryFilter(int kind, long now) {
        this.kind = kind;
        this.now = now;
    }

    @Override
    public boolean test(Object item) {
        LedgerEntry entry = (LedgerEntry) item;
        boolean settled = entry.state == 2 || entry.state == 3;
        return settled && now - entry.updatedAt > RETENTION_MS;
    }
}

package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One record of the automation send ledger: hashed identities only (event key, account, target
 * thread, content), the day and time of the submission and its ledger state (1 submitted,
 * 2 confirmed, 3 rejected, 4 unconfirmed).
 */
public final class LedgerEntry {
    /** The event key. */
    public final String key;
    /** The submission attempt this record belongs to. */
    public final String runId;
    /** Hash of the account or source the reply went to. */
    public final String threadHash;
    /** Hash of the replied-to content. */
    public final String contentHash;
    /** "comment" or "reply": the bucket the daily limit counts in. */
    public final String kind;
    /** Local date of the submission, yyyy-MM-dd. */
    public final String day;
    /** Reply mode: 1 comment, 2 direct message reply, 3 post reply. */
    public final int mode;
    public final long createdAt;
    public final long updatedAt;
    public final int state;
    /** The post thread key of a post reply, else "". */
    public final String threadKey;
    /** The same as threadKey. */
    public final String thread;
    /** The same as updatedAt. */
    public final long timestamp;
    /** The same as state. */
    public final int status;
    /** The same as key: the event key hash shown in the record list. */
    public final String hash;

    public LedgerEntry(String key, String runId, String threadHash, String contentHash, String kind, String day,
                       int mode, long createdAt, long updatedAt, int state, String threadKey) {
        this.key = key;
        this.runId = runId;
        this.threadHash = threadHash;
        this.contentHash = contentHash;
        this.kind = kind;
        this.day = day;
        this.mode = mode;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.state = state;
        this.threadKey = threadKey;
        this.thread = threadKey;
        this.timestamp = updatedAt;
        this.status = state;
        this.hash = key;
    }

    /** The ledger file form, read back by AutomationEngine's constructor. */
    public static JSONObject toJson(LedgerEntry entry) throws JSONException {
        String kindName = entry.mode == 1 ? "COMMENT" : entry.mode == 2 ? "DM_REPLY" : "POST_REPLY";
        return new JSONObject()
                .put("id", entry.key)
                .put("attempt", entry.runId)
                .put("account", entry.threadHash)
                .put("target", entry.contentHash)
                .put("bucket", entry.kind)
                .put("day", entry.day)
                .put("kind", kindName)
                .put("submittedAt", entry.createdAt)
                .put("updatedAt", entry.updatedAt)
                .put("state", CommonUtils.ledgerStateName(entry.state))
                .put("thread", entry.threadKey);
    }
}

/*
 * Keeps a ledger of automated reply actions and checks new ones against per-thread and per-day
 * limits. evaluate reads the live maps and returns a status code. update moves one entry to a new
 * state on copies of the maps. persist writes those copies out as JSON and only then swaps them
 * into the live maps. Any failure sets failed, and from then on evaluate returns 8 and update
 * returns false. The later methods cast the same Object fields to other types and use failed as a
 * busy marker.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Collection;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActionLedger {

    /**
     * Set by persist errors, link conflicts and handleFailure, and cleared only by the finally
     * block in applyChanges.
     */
    public boolean failed;

    /**
     * Cast per method: LedgerStore in persist, EntryWriter in applyChanges, CallConfig in
     * handleFailure, ParcelableMutableIntState in setScrollIndex.
     */
    public Object backing;

    public Object entries;

    public Object threadCounts;

    public Object links;

    /**
     * Checks if a new action can be performed based on limits.
     */
    public synchronized int evaluate(AutomationReply reply,
                                      LedgerLimits limits,
                                      long nowMs) {
        LinkedHashMap<String, LedgerEntry> entries = (LinkedHashMap<String, LedgerEntry>) this.entries;
        LinkedHashMap<String, Integer> threadCounts = (LinkedHashMap<String, Integer>) this.threadCounts;
        LinkedHashMap<String, String> links = (LinkedHashMap<String, String>) this.links;
        if (failed) {
            return 8;
        }
        // A key already in the ledger means the action was recorded before, so the result is 2 no
        // matter what the limits say.
        String key = reply.buildKey();
        if (entries.containsKey(key)) {
            return 2;
        }
        if (reply.replyMode == 3) {
            // The reason must be 1 to 25 digits with no leading zero, so "0", "007" and an empty
            // string all return 6.
            if (!reply.reason.matches(
                    "[1-9][0-9]{0,24}")) {
                return 6;
            }
            String parentHash = AutomationConfig.sha256Hex(reply.parentId);
            String targetKey = AutomationConfig.sha256Hex(parentHash + ":post:" + reply.reason);
            // Resolves through a link stored by update when an earlier reply reached state 2, so
            // replies in a chain share one counter. An unknown key counts as its own thread.
            String canonical = links.getOrDefault(targetKey, targetKey);
            // && binds tighter than ||, so this rejects a thread that already has 3 or more, or a
            // new thread once 4096 threads are tracked.
            if (threadCounts.getOrDefault(canonical, 0) >= 3
                    || !threadCounts.containsKey(canonical)
                    && threadCounts.size() >= 4096) {
                return 5;
            }
        }
        String threadId = AutomationConfig.sha256Hex(reply.parentId);
        String contentHash = AutomationConfig.sha256Hex(reply.title);
        String bucket = reply.replyMode
                == 1
                ? "comment" : "reply";
        // The day string uses the host's default time zone, so the day-count boundary moves with
        // the server's zone setting.
        String today = Instant.ofEpochMilli(nowMs).atZone(
                ZoneId.systemDefault()).toLocalDate().toString();
        int dayCount = 0;
        long lastAt = 0;
        Collection<LedgerEntry> localEntries = entries.values();
        // dayCount counts today's entries with the same thread and bucket. lastAt keeps the newest
        // createdAt among those that also have the same content hash, and stays 0 if there is
        // none.
        for (LedgerEntry entry : localEntries) {
            String entryThread = entry.threadHash;
            String entryBucket = entry.kind;
            if (entryThread.equals(threadId)
                    && entryBucket.equals(bucket)) {
                if (entry.day.equals(today)) {
                    dayCount++;
                }
                if (entry.contentHash.equals(contentHash)) {
                    lastAt = Math.max(lastAt,
                            entry.createdAt);
                }
            }
        }
        // A maxPerDay of 0 or less turns off the daily cap. With maxPerDay 5 and five matching
        // entries today, the result is 3.
        if (limits.maxPerDay > 0
                && dayCount >= limits.maxPerDay) {
            return 3;
        }
        // The multiply is done in long. With minIntervalSeconds 60 and the same content 30000 ms
        // ago, 30000 < 60000 gives 4.
        if (lastAt > 0 && nowMs - lastAt
                < limits.minIntervalSeconds
                * 1000L) {
            return 4;
        }
        long active = localEntries.stream().filter(
                new RecentEntryFilter(
                        0,
                        nowMs)).count();
        // Entries that the filter rejects are counted. At 4096 or more the result is 7, otherwise
        // 1 allows the action.
        return localEntries.size() - active
                >= 4096L
                ? 7
                : 1;
    }

    public synchronized boolean update(String key,
                                        String runId,
                                        int newState,
                                        long nowMs,
                                        String replyId) {
        LinkedHashMap<String, LedgerEntry> entries = (LinkedHashMap<String, LedgerEntry>) this.entries;
        LedgerEntry current = entries.get(key);
        // Only the run that created the entry may change it, and nothing changes while failed is
        // set.
        if (failed || current == null
                || !current.runId.equals(runId)) {
            return false;
        }
        if (newState == 1) {
            return false;
        }
        // States 2 and 3 are final. Repeating the same state returns true without writing
        // anything, and any other state is refused.
        if (current.state
                == 2) {
            return newState
                    == 2;
        }
        // From state 4 the only way out is state 2. That case falls through and gets written.
        if (current.state == 4
                && newState
                != 2) {
            return false;
        }
        if (current.state
                == 3) {
            return newState == 3;
        }
        // Works on copies so that a refused link or a failed write leaves the live maps as they
        // were.
        LinkedHashMap<String, LedgerEntry> nextEntries = new LinkedHashMap<>(entries);
        LinkedHashMap<String, String> nextLinks = new LinkedHashMap<>((LinkedHashMap<String, String>) links);
        // links the reply's post id to the entry's thread key
        if (newState == 2
                && current.mode == 3
                && !current.threadKey.isEmpty()
                && replyId != null) {
            if (!replyId.matches(
                    "[1-9][0-9]{0,24}")) {
                return false;
            }
            String linkKey = AutomationConfig.sha256Hex(
                    current.threadHash + ":post:" + replyId);
            String existing = nextLinks.get(linkKey);
            if (existing != null
                    && !existing.equals(current.threadKey)) {
                // A post id already linked to a different thread key is treated as corruption and
                // locks the ledger.
                failed = true;
                return false;
            }
            // Only a new link counts toward the 12288 cap. Re-linking the same pair is allowed
            // even when full.
            if (existing == null && nextLinks.size()
                    >= 12288) {
                failed = true;
                return false;
            }
            nextLinks.put(linkKey, current.threadKey);
        }
        // Only the state and the update time change. The time is clamped so it never falls before
        // createdAt.
        nextEntries.put(key, new LedgerEntry(
                key, current.runId, current.threadHash, current.contentHash,
                current.kind, current.day, current.mode,
                current.createdAt, Math.max(nowMs, current.createdAt),
                newState, current.threadKey));
        return persist(
                nextEntries, (LinkedHashMap<String, Integer>) threadCounts, nextLinks);
    }

    public boolean persist(LinkedHashMap<String, LedgerEntry> nextEntries,
                            LinkedHashMap<String, Integer> nextCounts,
                            LinkedHashMap<String, String> nextLinks) {
        LinkedHashMap<String, String> oldLinks = (LinkedHashMap<String, String>) links;
        LinkedHashMap<String, Integer> oldCounts = (LinkedHashMap<String, Integer>) threadCounts;
        LinkedHashMap<String, LedgerEntry>
                oldEntries = (LinkedHashMap<String, LedgerEntry>) entries;
        try {
            JSONArray arr = new JSONArray();
            for (LedgerEntry entry : nextEntries
                    .values()) {
                arr.put(LedgerEntry.toJson(entry));
            }
            JSONObject js = new JSONObject()
                    .put("version", 1)
                    .put("entries", arr)
                    .put("threads",
                            new JSONObject(nextCounts))
                    .put("links",
                            new JSONObject(nextLinks));
            String out = js.toString();
            // The size is measured in UTF-8 bytes, not chars. Anything over 8 MiB goes to the
            // catch block, which sets failed.
            if (out.getBytes(
                    StandardCharsets.UTF_8).length
                    > 8388608) {
                throw new IllegalStateException(
                        "Ledger size");
            }
            ((LedgerStore) backing).writeAtomically(out);
            // copy first: the arguments may be the live maps themselves
            LinkedHashMap<String, LedgerEntry> entriesCopy = new LinkedHashMap<>(nextEntries);
            LinkedHashMap<String, Integer> countsCopy = new LinkedHashMap<>(nextCounts);
            LinkedHashMap<String, String> linksCopy = new LinkedHashMap<>(nextLinks);
            // The maps are refilled in place so the objects the fields point to stay the same.
            // This only runs after the write succeeded.
            oldEntries.clear();
            oldEntries.putAll(entriesCopy);
            oldCounts.clear();
            oldCounts.putAll(countsCopy);
            oldLinks.clear();
            oldLinks.putAll(linksCopy);
            return true;
        } catch (Exception e) {

            failed = true;
            return false;
        }
    }

    public int applyChanges(PointerEventBatch tu, UpdateOptions g, boolean z) {
        TrackerHub tracker = (TrackerHub) this.entries;
        EntryBuffer buffer = (EntryBuffer) this.links;

        // failed is set for the whole call and always cleared in finally. Calls made meanwhile get
        // 0 here, 8 from evaluate and false from update.
        if (failed) return 0;
        boolean bLocalChange = false;
        boolean willRetry = false;
        boolean success = false;
        try {
            failed = true;
            tu = ((PointerChangeProducer) this.threadCounts).updateChangeList(tu, g);
            ProgressStates ntq = tu.states;
            // If no state is changed or forced, every state is written. Otherwise only the ready
            // ones are.
            boolean isEmpty = true;
            for (int i = 0, n = ntq.size(); i < n; i++) {
                ProgressState ps = (ProgressState) ntq.valueAt(i);
                if (ps.changed || ps.forced) {
                    isEmpty = false;
                    break;
                }
            }
            for (int i = 0, n = ntq.size(); i < n; i++) {
                ProgressState ps = (ProgressState) ntq.valueAt(i);
                if (isEmpty || ApiHelpers.isReady(ps)) {
                    ((EntryWriter) this.backing).writeEntry(ps.source, buffer, ps.options, true);
                    // Items are registered only when the write produced some, and the buffer is
                    // cleared so the next state starts empty.
                    if (!buffer.pending.isEmpty()) {
                        tracker.registerItems(ps.id, buffer, ApiHelpers.isReady(ps));
                        buffer.clear();
                    }
                }
            }
            bLocalChange = tracker.dispatchEvent(tu, z);
            for (int i = 0, n = ntq.size(); i < n; i++) {
                ProgressState ps = (ProgressState) ntq.valueAt(i);
                // willRetry stops at the first state that still has time left and pending work.
                // For example, a true dispatch with pending work but no time left returns 1|4 = 5.
                willRetry = !LongCompare.isAtMost(ApiHelpers.remainingTime(ps, true), 0L)
                        && ps.hasPending();
                if (willRetry) break;
            }
            for (int i = 0, n = ntq.size(); i < n; i++) {
                ProgressState ps = (ProgressState) ntq.valueAt(i);
                success = ps.hasPending();
                if (success) break;
            }
        } finally {
            failed = false;
        }
        // bit 0: dispatch result, bit 1: pending state with time left, bit 2: any pending state
        return (bLocalChange ? 1 : 0)
                | (willRetry ? 2 : 0)
                | (success ? 4 : 0);
    }

    /**
     * The ledger is set as owner of each non-null connection. An IOException is first recorded
     * through handleFailure and then rethrown to the caller.
     */
    public ConnectionHandle openConnection(boolean readOnly) throws IOException {
        try {
            ConnectionHandle connection = ((StreamCodec) this.threadCounts).readResponseHeaders(readOnly);
            if (connection != null) {
                connection.owner = this;
            }
            return connection;
        } catch (IOException e) {
            handleFailure(e);
            throw e;
        }
    }

    public void handleFailure(IOException ioe) {
        failed = true;
        ((FailureReporter) this.entries).report(ioe);

        ConnectionRecord threadPool = ((StreamCodec) this.threadCounts).trailers();
        CallConfig nonRequirementHolder = (CallConfig) this.backing;

        // The counters are updated under the record's own lock, so concurrent failures on it do
        // not lose increments.
        synchronized (threadPool) {
            if (ioe instanceof StreamFailure) {
                int errCode = ((StreamFailure) ioe).code;
                if (errCode == 8) {

                    // The first code-8 failure only bumps refusedCount. From the second one on,
                    // the record is marked unhealthy and failureCount goes up.
                    int serialErr = ++threadPool.refusedCount;
                    if (serialErr > 1) {
                        threadPool.unhealthy = true;
                        threadPool.failureCount++;
                    }

                } else if (errCode != 9 || !nonRequirementHolder.retryable) {
                    threadPool.unhealthy = true;
                    threadPool.failureCount++;
                }

            } else {

                if (threadPool.currentRoute == null || ioe instanceof IOExceptionSubtype) {

                    threadPool.unhealthy = true;
                    // With no retries so far, the route is added to failedRoutes before counting
                    // the failure.
                    if (threadPool.retryCount == 0) {
                        ConnectionRecord.recordFailure(nonRequirementHolder.route, threadPool.failedRoutes, ioe);
                        threadPool.failureCount++;
                    }
                }
            }
        }
    }

    public void setScrollIndex(int firstVisible, int previousFirstVisible) {

        // A negative index is rejected before any state is written.
        if (!(firstVisible >= 0)) {
            ArgumentChecks.throwIllegalArgument("Index should be non-negative" + " (" + firstVisible + ")");
        }
        ((ParcelableMutableIntState) this.backing).setIntValue(firstVisible);

        NearestRange sis = (NearestRange) this.links;
        int scrollIndex = sis.lastFirstIndex;
        // The range is rebuilt only when the first visible index changes. For example, 75 gives
        // windowStart 60 and a span from 0 to 190, because the start is clamped at 0.
        if (firstVisible != scrollIndex) {
            sis.lastFirstIndex = firstVisible;
            // 30-item slot containing the index, extended by 100 items on both sides
            int windowStart = firstVisible / 30 * 30;
            Span range = SpanFactory.spanOf(Math.max(windowStart - 100, 0), windowStart + 130);
            sis.range.setValue(range);
        }
        ((ParcelableMutableIntState) this.entries).setIntValue(previousFirstVisible);
    }
}

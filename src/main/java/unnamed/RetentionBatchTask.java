/*
 * Writes queued analytics requests to SQLite in batches. The running task takes further
 * RetentionBatchTasks from the head of the store's executor queue. Then, holding store.dbLock, it
 * runs each request's preparation step and drops requests the store no longer accepts. It applies
 * the rest in one transaction that also prunes old data and trims tables to fixed row counts.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.time.LocalDate;
import java.util.ArrayList;

public final class RetentionBatchTask implements Runnable {
    public AnalyticsTracer sink;
    /**
     * Set when a request is finished as skipped inside the transaction, which keeps the success
     * and failure loops from finishing it again.
     */
    public boolean mutationStarted;
    public final LocalAnalysisStore store;
    public final long generation;
    public final LocalDate date;
    public final DatabaseMigration request;
    public final AnalyticsTracer dispatcher;

    public RetentionBatchTask(LocalAnalysisStore store, long generation, LocalDate date, DatabaseMigration request, AnalyticsTracer dispatcher) {
        this.store = store;
        this.generation = generation;
        this.date = date;
        this.request = request;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        // Drain up to 16 queued tasks so they share one transaction.
        ArrayList<RetentionBatchTask> tasks = new ArrayList<>();
        tasks.add(this);
        // Only a RetentionBatchTask at the queue head is taken. Polled tasks leave the queue, so
        // the executor does not run them separately.
        while (tasks.size() < 16 && (this.store.executor.getQueue().peek() instanceof RetentionBatchTask)) {
            tasks.add((RetentionBatchTask) this.store.executor.getQueue().poll());
        }
        LocalAnalysisStore store = this.store;
        synchronized (store.dbLock) {
            ArrayList<RetentionBatchTask> batch = new ArrayList<RetentionBatchTask>();
            LocalDate today = store.today();
            for (RetentionBatchTask request : tasks) {
                DispatchTask2 dispatchTask = new DispatchTask2(10, request);
                if (request.dispatcher == null) {
                    dispatchTask.run();
                } else {
                    request.dispatcher.wrapRunnable(dispatchTask).run();
                }
                // A date is kept when it is not before today minus 364 days: today and the 364
                // days before it pass, while a date 365 days old is skipped.
                if (!store.closed && store.enabled && store.generation == request.generation && !request.date.isBefore(today.minusDays(364L))) {
                    batch.add(request);
                } else {
                    // The reason follows the check order: closed first, then disabled, then
                    // generation, then date.
                    request.sink.logger.finish("SKIPPED", store.closed ? "store_closed" : !store.enabled ? "collection_disabled" : store.generation != request.generation ? "stale_generation" : "outside_retention", "transaction_started=false");
                }
            }
            if (!batch.isEmpty()) {
                try {
                    SQLiteDatabase db = store.openDatabase();
                    db.beginTransaction();
                    // Both flags are cleared here and again in finally, so the trims below run
                    // only when a flag is set after the transaction began.
                    store.dirty = false;
                    store.initialized = false;
                    try {
                        store.pruneOldData(db, today);
                        for (RetentionBatchTask request : batch) {
                            // Store state is checked again for each request, but the date is not
                            // checked a second time.
                            if (!store.closed && store.enabled && store.generation == request.generation) {
                                DispatchRunnable2 dispatchRunnable = new DispatchRunnable2(18, request, db);
                                if (request.dispatcher == null) {
                                    dispatchRunnable.run();
                                } else {
                                    request.dispatcher.wrapRunnable(dispatchRunnable).run();
                                }
                            } else {
                                request.mutationStarted = true;
                                request.sink.logger.finish("SKIPPED", store.closed ? "store_closed" : !store.enabled ? "collection_disabled" : "stale_generation", "mutation_started=false");
                            }
                        }
                        if (store.dirty) {
                            // Keeps the 20000 newest visits by started, with rowid breaking ties,
                            // then removes topics whose visit token is gone.
                            db.execSQL("DELETE FROM visits WHERE token NOT IN (SELECT token FROM visits ORDER BY started DESC,rowid DESC LIMIT 20000)");
                            db.execSQL("DELETE FROM visit_topics WHERE token NOT IN (SELECT token FROM visits)");
                        }
                        if (store.initialized) {
                            // OFFSET 29999 picks the 30000th newest id, and rows below it are
                            // deleted, leaving 30000. With fewer rows, COALESCE yields -1, so only
                            // ids below -1 would go.
                            db.execSQL("DELETE FROM actions WHERE id < COALESCE((SELECT id FROM actions ORDER BY id DESC LIMIT 1 OFFSET 29999),-1)");
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                        store.dirty = false;
                        store.initialized = false;
                    }
                    store.counter.incrementAndGet();
                    for (RetentionBatchTask request : batch) {
                        if (!request.mutationStarted) {
                            request.sink.logger.finish("SUCCESS", "sqlite_transaction_committed", "transaction_ended=true; read_back_verified=false;" +
                                    "batch_size=" + batch.size());
                        }
                    }
                    return;
                } catch (Exception e) {
                    for (RetentionBatchTask request : batch) {
                        if (!request.mutationStarted) {
                            request.sink.logError("sqlite_write", e);
                            request.sink.logger.finish("FAILED", "storage_failed_collection_disabled", "read_back_verified=false");
                        }
                    }
                    store.lastPruneDate = null;
                    store.disableCollection();
                }
            }
        }
    }
}

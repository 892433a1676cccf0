/*
 * Runs one step of an AutomationEngine reply job, chosen by kind. Kinds 0, 2 and 4 call generate,
 * kind 1 applies an unconfirmed result, and kind 3 writes a ledger update. Any other kind
 * publishes: it rechecks the job, reserves and persists a ledger entry under the ledger's lock,
 * and marks the job submitted. It then records an analytics attempt, hands the reply to the host
 * and schedules a kind-1 task for 30 seconds later.
 */
package unnamed;

import java.time.Instant;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PublishTask implements Runnable {
   public final int kind;
   public final AutomationEngine owner;
   public final ProcessingJob job;

   public PublishTask(AutomationEngine owner, ProcessingJob job, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.job = job;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            this.owner.generate(this.job);
            break;
         case 1:
            // Kind 1 is the delayed task scheduled by the publish path below.
            this.owner.applyResult(this.job, NativeReceipt.UNCONFIRMED);
            break;
         case 2:
            this.owner.generate(this.job);
            break;
         case 3: {
            AutomationEngine engine = this.owner;
            ProcessingJob task = this.job;
            ActionLedger ledger = engine.ledger;
            String key = task.reply.buildKey();
            String accountKey = task.accountKey;
            long now = System.currentTimeMillis();
            // Ledger work here and below holds the ledger's monitor, so it never interleaves with
            // other code locking the ledger.
            synchronized (ledger) {
               ledger.update(key, accountKey, 4, now, null);
            }
            break;
         }
         case 4:
            this.owner.generate(this.job);
            break;
         default: {
            AutomationEngine engine = this.owner;
            ProcessingJob task = this.job;
            // A job no longer valid is finished as cancelled before any ledger change or send.
            if (!engine.isStillValid(task)) {
               engine.finish(task, SendState.CANCELLED, "发送前事件已失效或配置已更改");
               break;
            }

            long now = System.currentTimeMillis();
            ActionLedger ledger = engine.ledger;
            AutomationReply reply = task.reply;
            LedgerLimits policy = task.config.settingsFor(reply.replyMode);
            String accountKey = task.accountKey;
            int result;
            synchronized (ledger) {
               // The check and the reservation share one lock, so other locked ledger access
               // cannot slip between them; only result 1 proceeds.
               result = ledger.evaluate(reply, policy, now);
               if (result == 1) {
                  // Changes go into copies of the entries and thread counts, which are passed
                  // whole to persist.
                  LinkedHashMap entries = new LinkedHashMap<>((LinkedHashMap) ledger.entries);
                  LinkedHashMap counters = new LinkedHashMap<>((LinkedHashMap) ledger.threadCounts);
                  entries.values().removeIf(new RecentEntryFilter(1, now));
                  String postKey;
                  if (reply.replyMode == 3) {
                     String sourceId = reply.parentId;
                     String postId = reply.reason;
                     // For reply mode 3 the post key is the SHA-256 of the hashed parent id joined
                     // by ":post:" to reason; links may map it to another key, otherwise it is
                     // used as is.
                     String hashedKey = AutomationConfig.sha256Hex(AutomationConfig.sha256Hex(sourceId) + ":post:" + postId);
                     postKey = (String) ((LinkedHashMap) ledger.links).getOrDefault(hashedKey, hashedKey);
                  } else {
                     postKey = "";
                  }

                  if (!postKey.isEmpty()) {
                     // Adds 1 to that post's count through SumOperator; other modes leave counts
                     // alone.
                     counters.merge(postKey, 1, new SumOperator(0));
                  }

                  // The entry is keyed by the reply's key and holds the hashed parent and title, a
                  // comment or reply label, today's date in the system zone, the time twice and a
                  // count of 1.
                  entries.put(
                     reply.buildKey(),
                     new LedgerEntry(
                        reply.buildKey(),
                        accountKey,
                        AutomationConfig.sha256Hex(reply.parentId),
                        AutomationConfig.sha256Hex(reply.title),
                        reply.replyMode == 1 ? "comment" : "reply",
                        Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalDate().toString(),
                        reply.replyMode,
                        now,
                        now,
                        1,
                        postKey
                     )
                  );
                  // A failed persist turns the result into 8, reported as skipped and then passed
                  // to onLedgerFailure.
                  if (ledger.persist(entries, counters, (LinkedHashMap) ledger.links)) {
                     result = 1;
                  } else {
                     result = 8;
                  }
               }
            }

            if (result != 1) {
               engine.finish(task, SendState.SKIPPED, SkipReasons.describe(result));
               if (result == 8) {
                  engine.onLedgerFailure();
               }
               break;
            }

            // reserved is set only once the entry has been persisted.
            task.reserved = true;
            engine.setState(task, SendState.SUBMITTED, "已持久化发送保留，等待 X 的明确回执");

            // Analytics failures are logged and never stop the send.
            try {
               AutomationReply submitted = task.reply;
               int submittedKind = submitted.replyMode;
               // Only mode 1 passes a label; the description text is picked for mode 1, mode 2 or
               // any other mode.
               String label = submittedKind == 1 ? submitted.label : "";
               String settingKey = AutomationEngine.settingKey(submittedKind);
               int replyKind = task.reply.replyMode;
               LocalAnalysisStore.recordSubmission(label, settingKey,
                  (replyKind == 1 ? "自动评论" : replyKind == 2 ? "私信自动回复" : "帖子自动回复").concat("提交尝试"));
            } catch (RuntimeException e) {
               task.context.logFailure("analytics", e);
            }

            try {
               // Receipts go to the TaskResultConsumer, while the kind-1 task below runs after 30
               // seconds regardless.
               engine.host.publish(task.reply, task.target.handle, new TaskResultConsumer(0, engine, task));
               ExecutorHolder scheduler = engine.scheduler;
               // Schedule the unconfirmed-result fallback
               DispatchRunnable2 timeoutCheck = task.context.wrap(new PublishTask(engine, task, 1));
               ((ScheduledThreadPoolExecutor) scheduler.value).schedule(timeoutCheck, Math.max(0L, 30000L), TimeUnit.MILLISECONDS);
            } catch (Exception e) {
               // If handing over or scheduling throws, the result is applied as unconfirmed at
               // once.
               task.context.logFailure("native_publish", e);
               engine.applyResult(task, NativeReceipt.UNCONFIRMED);
            }
            break;
         }
      }
   }
}

/*
 * Runs one storage job for the log journal, chosen by kind: flush and report, clear everything,
 * flush and report through a plain consumer, or switch to a new log file. Kinds 0 to 2 come from
 * the consumer constructor; the file constructor always sets kind 3, which falls to the default
 * branch. In every branch a storage failure goes to journal.onStorageFailure, and
 * journal.failureReason is reported in place of an exception.
 */
package unnamed;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.function.Consumer;

public final class LogStorageTask implements Task {
   public final int kind;
   public final LogJournal owner;
   public final Object payload;

   public LogStorageTask(LogJournal owner, File file, StateConsumer stateConsumer) {
      this.kind = 3;
      this.owner = owner;
      this.payload = file;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object callback = this.payload;
      LogJournal journal = this.owner;
      switch (kind) {
         case 0:
            // The payload is cast to CallbackConsumer, and its target, also a CallbackConsumer,
            // receives the status.
            CallbackConsumer flushTarget = (CallbackConsumer) ((CallbackConsumer) callback).target;

            try {
               if (journal.writer != null) {
                  OutputStream output = journal.writer.stream;
                  if (output != null) {
                     output.flush();
                  }
               }

               Analytics.deliver(flushTarget, new StatusMessage("日志写入队列已处理", true, true));
            } catch (Throwable e) {
               journal.onStorageFailure(e);
               String failureReason = journal.failureReason;
               Analytics.deliver(flushTarget, new StatusMessage(failureReason, false, false));
            }
            break;
         case 1:
            CallbackConsumer clearTarget = (CallbackConsumer) ((CallbackConsumer) callback).target;

            try {
               if (journal.writer != null) {
                  journal.writer.clear();
               } else if (journal.logFile != null) {
                  journal.writer = new RotatingLogWriter(journal.logFile, journal.fileLimit);
                  journal.writer.clear();
               }

               journal.byteEntries.clear();
               journal.countEntries.clear();
               journal.currentBytes = 0;
               journal.retainedBytes = 0;
               journal.queueDropped.set(0L);
               journal.startupEvicted.set(0L);
               journal.tailEvicted.set(0L);
               journal.ioMissing.set(0L);
               journal.ioErrors.set(0L);
               journal.modeSuppressed.set(0L);
               journal.sinkFailures.set(0L);
               journal.frameworkSuppressed.set(0L);
               journal.modeProjected.set(0L);
               // clearGeneration goes up once per successful clear, after every counter is zeroed.
               journal.clearGeneration.incrementAndGet();
               // A successful clear also drops any earlier failure reason.
               journal.failureReason = null;
               Analytics.deliver(clearTarget, new StatusMessage("日志已清空；查找缓存和功能配置保留", true, true));
            } catch (Throwable e) {
               journal.onStorageFailure(e);
               String failureReason = journal.failureReason;
               Analytics.deliver(clearTarget, new StatusMessage(failureReason, false, false));
            }
            break;
         case 2:
            Consumer consumer = (Consumer) callback;

            try {
               if (journal.writer != null) {
                  OutputStream output = journal.writer.stream;
                  if (output != null) {
                     output.flush();
                  }
               }

               consumer.accept(new FlagWithLabel("日志级别已更新", true));
            } catch (Throwable e) {
               journal.onStorageFailure(e);
               consumer.accept(new FlagWithLabel(journal.failureReason, false));
            }
            break;
         default:
            File logFile = (File) callback;
            boolean ready = true;
            ArrayDeque<LogEvent> buffered = journal.countEntries;

            try {
               RotatingLogWriter oldWriter = journal.writer;
               if (oldWriter != null) {
                  // The old writer is closed before a new one is opened on the new file.
                  oldWriter.close();
               }

               journal.logFile = logFile;
               journal.writer = new RotatingLogWriter(logFile, journal.fileLimit);
               journal.failureReason = null;
               // Replay entries buffered while no storage was available
               for (LogEvent event : buffered) {
                  journal.writeEntry(event);
               }
               buffered.clear();
               journal.retainedBytes = 0;
               // writeEntry can record a failure during replay, so readiness is read only after
               // every buffered entry is written; a single failed write leaves ready false and
               // reports that reason.
               String failure = journal.failureReason;
               ready = failure == null;
               if (failure == null) {
                  failure = "日志存储已就绪";
               }
               // Both flags are written together under the Analytics class monitor.
               synchronized (Analytics.class) {
                  Analytics.storagePending = false;
                  Analytics.storageReady = ready;
               }
               if (ready) {
                  Analytics.recordEvent("diagnostics", "storage_ready", "OBSERVED", "bounded_jsonl_storage_ready");
               } else {
                  Analytics.logDiagnostic(5, "diagnostics", "storage_unavailable", failure, null);
               }
            } catch (Exception exception) {
               journal.onStorageFailure(exception);
               String failure = journal.failureReason;
               synchronized (Analytics.class) {
                  Analytics.storagePending = false;
                  Analytics.storageReady = false;
               }
               Analytics.logDiagnostic(5, "diagnostics", "storage_unavailable", failure, null);
            }
      }

   }

   public LogStorageTask(LogJournal owner, Consumer consumer, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.payload = consumer;
   }
}

/*
 * Collects log events from many threads and keeps them in two bounded in-memory deques and a
 * rotating file, with counters for every way an entry can be lost. log builds each event under
 * lock, stamps it with a sequence number and the current mode epoch, and offers a CacheTask to the
 * pending queue. The constructor starts a daemon thread that runs a DispatchTask2 over this
 * journal. exportSnapshot merges the file records with the byte-bounded tail by event id and
 * groups them by session, with the current session last. It then filters by level and text, keeps
 * the newest matches, and returns them as JSON lines with a metadata object built from the
 * counters.
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

public final class LogJournal {
   /**
    * Byte budget applied separately to each in-memory deque by enqueueCounted and enqueueBytes.
    */
   public final int memoryLimit = 131072;
   /**
    * Size limit handed to each new RotatingLogWriter; the export reports four times this value as
    * retention_max_bytes.
    */
   public final int fileLimit = 524288;
   /**
    * Capacity 273: log stops once 17 slots remain, which leaves at most 256 events queued, and
    * offerOrRun needs two free slots, so control tasks still fit when the log traffic is full.
    */
   public final ArrayBlockingQueue pending = new ArrayBlockingQueue(273);
   public final Object lock = new Object();
   /**
    * setDebug takes this before lock, so any code holding both must keep that order.
    */
   public final Object stateLock = new Object();
   public final String sessionId = UUID.randomUUID().toString();
   /**
    * Paired with currentBytes, which must always equal the summed sizeOf of its entries.
    */
   public final ArrayDeque byteEntries = new ArrayDeque();
   /**
    * Paired with retainedBytes, which must always equal the summed sizeOf of its entries.
    */
   public final ArrayDeque countEntries = new ArrayDeque();
   public final AtomicLong producedSeq = new AtomicLong();
   public final AtomicLong queueDropped = new AtomicLong();
   public final AtomicLong startupEvicted = new AtomicLong();
   public final AtomicLong tailEvicted = new AtomicLong();
   public final AtomicLong ioErrors = new AtomicLong();
   public final AtomicLong ioMissing = new AtomicLong();
   public final AtomicLong modeSuppressed = new AtomicLong();
   public final AtomicLong clearGeneration = new AtomicLong();
   public final AtomicLong sinkFailures = new AtomicLong();
   public final AtomicLong modeEpoch = new AtomicLong();
   public final AtomicLong frameworkSuppressed = new AtomicLong();
   public final AtomicLong modeProjected = new AtomicLong();
   public volatile boolean enabled = true;
   public volatile boolean debugEnabled;
   public volatile String extraFields;
   public volatile String configRevision = "unknown";
   public int currentBytes;
   public int retainedBytes;
   /**
    * Wall-clock millis before which writeEntry will not reopen the writer after a storage failure.
    */
   public long retryAfter;
   public String failureReason;
   public File logFile;
   public RotatingLogWriter writer;
   public volatile LogSink dispatcher;


   public LogJournal() {
      this.extraFields = LogEvent.buildHostFields("unknown", 0, "unknown", 0, "unknown", 0);
      // A daemon thread at minimum priority never keeps the JVM alive.
      Thread thread = new Thread(new DispatchTask2(13, this), "nimbus-log-journal");
      thread.setDaemon(true);
      thread.setPriority(1);
      thread.start();
   }

   /**
    * An event larger than the whole budget is counted as evicted and never stored. Otherwise the
    * oldest entries go first. For example, with retainedBytes at 131000 and a 200-byte event,
    * 131200 exceeds 131072, so head entries are removed until the sum fits.
    */
   public static void enqueueCounted(LogJournal journal, LogEvent event) {
      AtomicLong evicted = journal.startupEvicted;
      ArrayDeque entries = journal.countEntries;
      int size = sizeOf(event);
      int limit = journal.memoryLimit;
      if(size > limit) {
         evicted.incrementAndGet();
      } else {
         // Bounded both by bytes and by 128 entries.
         while((journal.retainedBytes + size > limit || entries.size() >= 128) && !entries.isEmpty()) {
            journal.retainedBytes -= sizeOf((LogEvent)entries.removeFirst());
            evicted.incrementAndGet();
         }

         entries.addLast(event);
         journal.retainedBytes += size;
      }
   }

   /**
    * Same eviction as enqueueCounted but bounded by bytes only, tracked in currentBytes and
    * counted in tailEvicted.
    */
   public static void enqueueBytes(LogJournal journal, LogEvent event) {
      AtomicLong evicted = journal.tailEvicted;
      ArrayDeque entries = journal.byteEntries;
      int size = sizeOf(event);
      int limit = journal.memoryLimit;
      if(size > limit) {
         evicted.incrementAndGet();
      } else {
         while(journal.currentBytes + size > limit && !entries.isEmpty()) {
            journal.currentBytes -= sizeOf((LogEvent)entries.removeFirst());
            evicted.incrementAndGet();
         }

         entries.addLast(event);
         journal.currentBytes += size;
      }
   }

   public static int sizeOf(LogEvent event) {
      String json = event.toJsonLine();
      Charset charset = StandardCharsets.UTF_8;
      // The extra byte stands for the newline that ends each exported line, so "{}" counts as 3.
      return json.getBytes(charset).length + 1;
   }

   /**
    * The task is queued only while at least two slots are free, so one slot stays open afterwards.
    * Otherwise the fallback runs on the caller's thread, outside the lock so producers are not
    * held, and anything it throws is swallowed.
    */
   public final void offerOrRun(Task task, Runnable fallback) {
      Object monitor = this.lock;
      synchronized(monitor) {
         if(this.pending.remainingCapacity() > 1 && this.pending.offer(task)) {
            return;
         }
      }

      try {
         fallback.run();
      } catch (Throwable ignored) {
      }

   }

   /**
    * Records the error with a fixed prefix plus the exception's simple class name, and starts a
    * 10-second backoff. It then closes and drops the writer so that writeEntry reopens it only
    * after the backoff ends.
    */
   public final void onStorageFailure(Throwable cause) {
      this.ioErrors.incrementAndGet();
      StringBuilder message = new StringBuilder("日志存储不可用：");
      message.append(cause.getClass().getSimpleName());
      this.failureReason = message.toString();
      this.retryAfter = System.currentTimeMillis() + 10000L;
      RotatingLogWriter current = this.writer;
      if(current != null) {
         try {
            current.close();
         } catch (Exception ignored) {
         }
      }

      this.writer = null;
   }

   public final void log(int level, String feature, String stage, String text, String expected, String trace, TraceContext context) {
      try {
         Object monitor = this.lock;
         synchronized(monitor) {
            // Detail-only entries are counted as suppressed while detail mode is off.
            if(!LogPolicy.isDetailOnly(feature, level) || this.debugEnabled) {
               LogEvent event = new LogEvent(this.sessionId, this.producedSeq.incrementAndGet(), System.currentTimeMillis(), level, feature, stage, text, expected, trace, this.extraFields, context, this.debugEnabled, this.modeEpoch.get());
               // The offer is refused once 17 or fewer slots remain, and the event is counted as a
               // queue drop.
               if(this.pending.remainingCapacity() <= 17 || !this.pending.offer(new CacheTask(this, event))) {
                  this.queueDropped.incrementAndGet();
               }

               return;
            }

            this.modeSuppressed.incrementAndGet();
         }
      } catch (Throwable e) {
         this.queueDropped.incrementAndGet();
      }

   }

   /**
    * Opens the writer lazily. While the backoff is running, each entry is counted in ioMissing and
    * skipped. A failed open or append also counts the entry and calls onStorageFailure, which
    * starts a new backoff.
    */
   public final void writeEntry(LogEvent event) {
      AtomicLong missing = this.ioMissing;

      try {
         if(this.writer == null) {
            if(System.currentTimeMillis() < this.retryAfter) {
               missing.incrementAndGet();
               return;
            }

            this.writer = new RotatingLogWriter(this.logFile, this.fileLimit);
         }

         this.writer.append(event);
      } catch (Throwable e) {
         missing.incrementAndGet();
         this.onStorageFailure(e);
      }

   }

   public final void setDebug(boolean debug, Consumer callback) {
      Object outerLock = this.stateLock;
      synchronized(outerLock) {
         Object innerLock = this.lock;
         synchronized(innerLock) {
            // The epoch advances only on a real change, so repeated calls with the same value
            // leave it as is.
            if(this.debugEnabled != debug) {
               this.modeEpoch.incrementAndGet();
            }

            this.debugEnabled = debug;
         }
      }

      // A LogStorageTask carrying the callback is queued; if there is no room, a DispatchTask2
      // over the callback runs on this thread instead.
      LogStorageTask task = new LogStorageTask(this, callback, 2);
      DispatchTask2 fallback = new DispatchTask2(14, callback);
      this.offerOrRun(task, fallback);
   }

   public final ItemSnapshot exportSnapshot(String level, String query, int limit, long cutoffSeq) {
      // Keyed by event id, so an event found both in the file and in the tail appears once: the
      // tail's copy replaces the value but keeps the position of the first insert.
      LinkedHashMap retained = new LinkedHashMap();
      String failure = this.failureReason;
      long corruptRecords = 0L;

      try {
         RotatingLogWriter current = this.writer;
         if(current != null) {
            ItemListKey records = current.readRecords();
            Iterator recordIterator = records.items.iterator();

            while(recordIterator.hasNext()) {
               LogEvent event = (LogEvent)recordIterator.next();
               Object eventId = event.eventId();
               retained.put(eventId, event);
            }

            // The record set's timestamp field supplies the corrupt-record count, and a non-null
            // label overrides the stored failure text.
            corruptRecords = records.timestamp;
            String label = records.label;
            if(label != null) {
               failure = label;
            }
         }
      } catch (Exception e) {
         // A read failure is handled like a write failure, and the fresh reason becomes this
         // export's failure text.
         this.onStorageFailure(e);
         failure = this.failureReason;
      }

      Iterator tailIterator = this.byteEntries.iterator();

      while(tailIterator.hasNext()) {
         LogEvent event = (LogEvent)tailIterator.next();
         Object eventId = event.eventId();
         retained.put(eventId, event);
      }

      LinkedHashMap bySession = new LinkedHashMap();
      Collection values = retained.values();
      // Used by computeIfAbsent to create each session's group on first sight, so sessions keep
      // first-seen order.
      MapFactory newList = new MapFactory(19);
      Iterator valueIterator = values.iterator();

      while(valueIterator.hasNext()) {
         LogEvent event = (LogEvent)valueIterator.next();
         String session = event.session;
         List group = (List)bySession.computeIfAbsent(session, newList);
         group.add(event);
      }

      // The current session is moved to the end.
      Object currentSession = this.sessionId;
      // Removing and re-putting moves the group to the end of the LinkedHashMap's iteration order.
      List currentGroup = (List)bySession.remove(currentSession);
      if(currentGroup != null) {
         bySession.put(this.sessionId, currentGroup);
      }

      ArrayList ordered = new ArrayList(retained.size());
      Iterator groupIterator = bySession.values().iterator();

      while(groupIterator.hasNext()) {
         List group = (List)groupIterator.next();
         LongValueExtractor seqKey = new LongValueExtractor(0);
         Comparator comparator = Comparator.comparingLong(seqKey);
         // Each group is sorted by the long that LongValueExtractor(0) yields; List.sort is
         // stable, so equal keys keep their merge order.
         group.sort(comparator);
         ordered.addAll(group);
      }

      // The query is cut to 256 characters and lower-cased with Locale.ROOT, so matching does not
      // depend on the default locale.
      int end = Math.min(256, query.length());
      Locale root = Locale.ROOT;
      String needle = query.substring(0, end).toLowerCase(root);
      // If the level name fails to parse, the filter stays at 1; "ALL" is mapped to DEBUG before
      // parsing.
      int minLevel = 1;

      try {
         if(level.equals("ALL")) {
            level = "DEBUG";
         } else {
            level = level.toUpperCase(root);
         }

         minLevel = Format.parseLevel(level);
      } catch (IllegalArgumentException ignored) {
      }

      ArrayList matches = new ArrayList();
      Iterator orderedIterator = ordered.iterator();

      while(orderedIterator.hasNext()) {
         LogEvent event = (LogEvent)orderedIterator.next();
         int eventLevel = event.level;
         if(CommonUtils.toZeroBased(eventLevel) >= CommonUtils.toZeroBased(minLevel)) {
            // An empty query accepts every event that passes the level filter; otherwise the match
            // is a case-insensitive substring search over the joined fields.
            if(!needle.isEmpty()) {
               StringBuilder haystack = new StringBuilder();
               haystack.append(event.feature);
               haystack.append(" ");
               haystack.append(event.stage);
               haystack.append(" ");
               haystack.append(event.text);
               haystack.append(" ");
               haystack.append(event.extraFields);
               haystack.append(" ");
               haystack.append(event.trace);
               haystack.append(" ");
               haystack.append(event.context.source);
               haystack.append(" ");
               haystack.append(event.context.detail);
               String searchable = haystack.toString().toLowerCase(Locale.ROOT);
               if(!searchable.contains(needle)) {
                  continue;
               }
            }

            matches.add(event);
         }
      }

      List selected = matches;
      // Only the newest matches are kept: with 300 matches and a limit of 100, indices 200 to 299
      // remain.
      if(matches.size() > limit) {
         selected = new ArrayList(matches.subList(matches.size() - limit, matches.size()));
      }

      StringBuilder lines = new StringBuilder();
      Iterator selectedIterator = selected.iterator();

      while(selectedIterator.hasNext()) {
         LogEvent event = (LogEvent)selectedIterator.next();
         lines.append(event.toJsonLine());
         lines.append('\n');
      }

      long dropped = this.queueDropped.get();
      long droppedAndEvicted = this.startupEvicted.get() + dropped;
      // lostEntries sums ioMissing, startupEvicted and queueDropped; tail evictions and mode
      // suppressions are not part of it.
      long lostEntries = this.ioMissing.get() + droppedAndEvicted;
      StringBuilder metadata = new StringBuilder("{\"kind\":\"export_metadata\",\"schema\":1,\"session\":");
      metadata.append(LogEvent.quote(this.sessionId));
      metadata.append(",\"last_seq\":");
      // cutoffSeq is written to both fields and is not used for any filtering here.
      metadata.append(cutoffSeq);
      metadata.append(",\"snapshot_cutoff_seq\":");
      metadata.append(cutoffSeq);
      metadata.append(",\"producer_high_water_seq\":");
      metadata.append(this.producedSeq.get());
      metadata.append(",\"debug_enabled\":");
      metadata.append(this.debugEnabled);
      metadata.append(",\"retained_entries\":");
      metadata.append(retained.size());
      metadata.append(",\"selected_entries\":");
      metadata.append(selected.size());
      metadata.append(",\"queue_dropped\":");
      metadata.append(this.queueDropped.get());
      metadata.append(",\"startup_evicted\":");
      metadata.append(this.startupEvicted.get());
      metadata.append(",\"tail_evicted\":");
      metadata.append(this.tailEvicted.get());
      metadata.append(",\"io_missing\":");
      metadata.append(this.ioMissing.get());
      metadata.append(",\"io_errors\":");
      metadata.append(this.ioErrors.get());
      metadata.append(",\"sink_failures\":");
      metadata.append(this.sinkFailures.get());
      metadata.append(",\"mode_suppressed\":");
      metadata.append(this.modeSuppressed.get());
      metadata.append(",\"clear_generation\":");
      metadata.append(this.clearGeneration.get());
      metadata.append(",\"log_schema_version\":2,\"log_mode\":");
      metadata.append(LogEvent.quote(this.debugEnabled ? "detail" : "simple"));
      metadata.append(",\"config_revision\":");
      metadata.append(LogEvent.quote(this.configRevision));
      metadata.append(",\"mode_epoch\":");
      metadata.append(this.modeEpoch.get());
      metadata.append(",\"framework_policy\":\"detail_or_warn_error_only\",\"framework_suppressed\":");
      metadata.append(this.frameworkSuppressed.get());
      metadata.append(",\"mode_projected\":");
      metadata.append(this.modeProjected.get());
      metadata.append(",\"corrupt_records\":");
      metadata.append(corruptRecords);
      metadata.append(",\"tail_bytes\":");
      metadata.append(this.currentBytes);
      metadata.append(",\"retention_max_bytes\":");
      // 524288 times 4 gives 2,097,152.
      metadata.append((long)this.fileLimit * 4L);
      metadata.append(",\"rotations\":");
      RotatingLogWriter current = this.writer;
      long rotations;
      if(current == null) {
         rotations = 0L;
      } else {
         rotations = current.rotationCount;
      }

      metadata.append(rotations);
      metadata.append(",\"complete_retained_snapshot\":");
      boolean complete;
      // The snapshot is complete only when neither the storage state nor the reader reported a
      // failure.
      if(failure == null) {
         complete = true;
      } else {
         complete = false;
      }

      metadata.append(complete);
      metadata.append(",\"failure\":");
      String failureText;
      if(failure == null) {
         failureText = "";
      } else {
         failureText = failure;
      }

      metadata.append(LogEvent.quote(failureText));
      String suffix;
      // extraFields is added to the metadata object as a raw JSON fragment after a comma. The
      // closing brace is passed to CommonUtils.appendBoth together with it.
      if(!this.extraFields.isEmpty()) {
         suffix = "," + this.extraFields;
      } else {
         suffix = "";
      }

      return new ItemSnapshot(selected, lines.toString(), CommonUtils.appendBoth(metadata, suffix, "}"), lostEntries, this.debugEnabled, failure);
   }
}

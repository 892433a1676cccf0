/*
 * Bridges java.util.logging records to Logcat. Each record's level is mapped to DEBUG, INFO or
 * WARN, and its logger name is mapped to a tag. Its message, plus any stack trace, is written in
 * newline-split chunks of at most 4000 characters. Nothing is buffered, so close and flush are
 * empty.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * A Handler that dispatches to Android's Logcat.
 */
public final class LogcatHandler extends Handler {

   public static final LogcatHandler INSTANCE = new LogcatHandler();

   @Override
   public final void close() {}

   @Override
   public final void flush() {}

   @Override
   public final void publish(LogRecord record) {
         CopyOnWriteArraySet loggers = LogTags.loggers;
         String loggerName = record.getLoggerName();
         // Levels above INFO, such as WARNING and SEVERE, map to WARN. Exactly INFO maps to INFO,
         // and lower levels such as CONFIG and FINE map to DEBUG.
         int level =
            record.getLevel().intValue() > Level.INFO.intValue()
               ? Log.WARN
               : record.getLevel().intValue() == Level.INFO.intValue() ? Log.INFO : Log.DEBUG;
         String msg = record.getMessage();
         Throwable ex = record.getThrown();
         // A registered tag wins. Otherwise the logger name goes through truncate with a limit of
         // 23.
         String tag = (String) LogTags.tagsByLogger.get(loggerName);
         if (tag == null) {
            tag = StringSearch.truncate(loggerName, 23);
         }

         // This check runs before the stack trace string is built, so filtered records skip that
         // work.
         if (!Log.isLoggable(tag, level)) {
            return;
         }

         if (ex != null) {
            msg = msg + "\n" + Log.getStackTraceString(ex);
         }

         // Split the message on newlines and into chunks of at most 4000 chars.
         int msgLen = msg.length();
         int offset = 0;

         while (offset < msgLen) {
            // Finds the next newline from offset; if there is none, the rest of the message counts
            // as one line.
            int endNewlineIdx = StringSearch.indexOf(msg, '\n', offset, 4);
            if (endNewlineIdx == -1) {
               endNewlineIdx = msgLen;
            }

            while (true) {
               // Example: a 9000-char line with no newline prints 0–4000, 4000–8000, then
               // 8000–9000. The last chunk reaches the line end, so offset moves one past it to
               // skip the newline.
               int endIdx = Math.min(endNewlineIdx, offset + 4000);
               Log.println(level, tag, msg.substring(offset, endIdx));
               if (endIdx >= endNewlineIdx) {
                  offset = endIdx + 1;
                  break;
               }
               offset = endIdx;
            }
         }
      }
}

/*
 * A closeable, flushable log sink that takes segmented buffers with timestamps.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface LogWriter extends Closeable, Flushable {
   Timeout getEntry();

   @Override
   void close();

   void write2(SegmentedByteBuffer query, long timestamp);

   @Override
   void flush();
}

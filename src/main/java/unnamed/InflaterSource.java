package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates bytes from the wrapped {@code source}.
 */
public final class InflaterSource implements ReadableSource {
  private static final int BUFFER_SIZE = 8192;

  private final BufferedStreamSource upstream;
  private final Inflater inflater;

  /**
   * Number of bytes handed to the inflater with Inflater.setInput() that it still holds.
   */
  private int pendingBytes;

  private boolean closed;

  public InflaterSource(BufferedStreamSource upstream, Inflater inflater) {
    this.upstream = upstream;
    this.inflater = inflater;
  }

  /**
   * Returns bytes inflated into sink, or -1 when the stream finishes or needs a dictionary.
   */
  @Override public long read(SegmentedByteBuffer sink, long byteCount) {
    try {
      Inflater inflater = this.inflater;
      SegmentedByteBuffer sink1 = sink;
      while (true) {
        // After close, read reports through Logger.illegalState, and yields 0 if that returns.
        if (closed) {
          Logger.illegalState("closed");
          return 0;
        }
        if (byteCount == 0L) return 0L;

        try {
          ByteSegment tail = sink1.writableSegment(1);
          // Caps output at the tail segment's free space: a tail.limit of 8000 allows 192 bytes.
          int toRead = (int) Math.min(byteCount, BUFFER_SIZE - tail.limit);

          // Decompress the inflater's compressed data into the sink.
          int bytesInflated = 0;
          boolean needsInput = inflater.needsInput();
          BufferedStreamSource source = this.upstream;

          if (needsInput && !source.exhausted()) {
            // The inflater is hungry and the upstream is ready with data to give it.
            ByteSegment head = source.buffer.head;
            int offset = head.pos;
            int size = head.limit - head.pos;
            // Counts the whole head segment, so the consumed count later is pendingBytes minus
            // getRemaining().
            pendingBytes = size;

            // Hand the inflater the upstream's head segment.
            inflater.setInput(head.bytes, offset, size);
          }

          bytesInflated = inflater.inflate(tail.bytes, tail.limit, toRead);
          int remaining = pendingBytes;

          // Unconsumed input stays in the upstream buffer until skipped, so it is neither lost nor
          // handed to the inflater twice. With 100 bytes given and 40 left, 60 are skipped and 40
          // stay pending.
          if (remaining != 0) {
            // Skip the compressed bytes the inflater consumed over in the upstream.
            int compressedBytesRead = remaining - inflater.getRemaining();
            pendingBytes -= compressedBytesRead;
            source.skip(compressedBytesRead);
          }

          long totalBytesRead;
          if (bytesInflated > 0) {
            tail.limit += bytesInflated;
            totalBytesRead = bytesInflated;
            sink1.size += bytesInflated;
          } else {
            totalBytesRead = 0L;

            // An empty tail is unlinked and recycled so the sink holds no zero-length segment.
            if (tail.pos == tail.limit) {
              // We allocated a tail segment but didn't end up needing it. Recycle!
              sink1.head = tail.unlink();
              BufferPool.recycle(tail);
            }
          }

          // If we added bytes, we're done.
          if (totalBytesRead > 0) {
            return totalBytesRead;
          }

          // The compressed stream ended or needs a dictionary.
          if (inflater.finished() || inflater.needsDictionary()) {
            return -1;
          }

          // Zero output with upstream exhausted means the compressed data was cut short.
          if (!source.exhausted()) {
            // The inflater needs more input and the source still has some. Loop to consume it.
          } else {
            // The inflater needs another input byte but the source is exhausted.
            throw new EOFException("source exhausted prematurely");
          }
        } catch (DataFormatException e) {
          throw new IOException(e);
        }
      }

    } catch (Throwable t) {
      // Every failure, including checked IOException, leaves through sneakyThrow without being
      // wrapped again.
      throw sneakyThrow(t);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  @Override public Timeout timeout() {
    return upstream.source.timeout();
  }

  /**
   * Idempotent: the inflater is ended once, and closed is set before upstream.close() so a throw
   * there still leaves this closed.
   */
  @Override public void close() throws IOException {
    if (closed) return;
    inflater.end();
    closed = true;
    upstream.close();
  }
}

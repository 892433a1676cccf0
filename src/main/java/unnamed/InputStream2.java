/*
 * Wraps an input stream to cap the total bytes read at 8,388,608 and to call monitor.tick before
 * and after every underlying read. Both read methods keep one running total in bytesRead. They
 * throw StreamException(3, -1) once a read would push the total past the cap. Every mode value
 * takes the same path.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

// Limits the total number of bytes read to 8 MiB
public final class InputStream2 extends FilterInputStream {
   public final int mode;
   public int bytesRead;
   public final Callback monitor;

   public InputStream2(java.io.InputStream source, Callback monitor, int mode) {
      super(source);
      this.mode = mode;
      this.monitor = monitor;
   }

   @Override
   public final int read() throws IOException {
      switch(this.mode) {
      case 0:
         this.monitor.tick();
         int value = super.read();
         this.monitor.tick();
         // End of stream returns -1 and is not counted. The cap itself is allowed: the byte that
         // makes the total 8,388,609 throws.
         if (value >= 0) {
            int total = this.bytesRead + 1;
            this.bytesRead = total;
            if (total > 8388608) {
               throw new StreamException(3, -1);
            }
         }

         return value;
      default:
         this.monitor.tick();
         int result = super.read();
         this.monitor.tick();
         if (result >= 0) {
            int count = this.bytesRead + 1;
            this.bytesRead = count;
            if (count > 8388608) {
               throw new StreamException(3, -1);
            }
         }

         return result;
      }
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      switch(this.mode) {
      case 0: {
         this.monitor.tick();
         int count = in.read(buffer, offset, length);
         this.monitor.tick();
         if (count > 0) {
            int total = this.bytesRead;
            // Compares the count against the room left instead of adding first, which keeps the
            // check free of int overflow. For example, total 8,388,000 and count 700 exceeds the
            // 608 remaining, so it throws and bytesRead stays unchanged.
            if (count > 8388608 - total) {
               throw new StreamException(3, -1);
            }

            this.bytesRead = total + count;
         }

         return count;
      }
      default: {
         this.monitor.tick();
         int count = in.read(buffer, offset, length);
         this.monitor.tick();
         if (count > 0) {
            int total = this.bytesRead;
            if (count > 8388608 - total) {
               throw new StreamException(3, -1);
            }

            this.bytesRead = total + count;
         }

         return count;
      }
      }
   }
}

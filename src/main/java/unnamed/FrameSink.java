/*
 * Buffers outgoing bytes for one stream and sends them as data frames within the connection's
 * write limit. Writes go out in 16384-byte chunks, and flush and close drain whatever is left.
 * emitFrame reserves capacity while holding the connection's monitor, which is also its wait
 * point, and does the actual write outside that lock.
 */
package unnamed;

import java.io.InterruptedIOException;

public final class FrameSink implements LogWriter {
    public final Target connection;
    public final boolean client;
    public final SegmentedByteBuffer buffer;
    public boolean closed;

    public FrameSink(Target target, boolean z) {
        this.connection = target;
        this.client = z;
        this.buffer = new SegmentedByteBuffer();
    }

    @Override
    public final Timeout getEntry() {
        return this.connection.timeout;
    }

    // Waits for write capacity, then sends as much of the buffer as the limit allows.
    public final void emitFrame(boolean outFinished) {
        try {
            Target target = this.connection;
            long toWrite;
            boolean finished;
            synchronized (target) {
                target.timeout.enter();
                try {
                    // Blocks while the write window is used up, unless the sink is a client, is
                    // closed, or the connection has a nonzero errorCode. The timeout stays active
                    // for the whole wait.
                    while (target.bytesWritten >= target.bytesLimit && !this.client && !this.closed) {
                        int errorCode;
                        synchronized (target) {
                            errorCode = target.errorCode;
                        }
                        if (errorCode != 0) {
                            break;
                        }
                        try {
                            target.wait();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            throw new InterruptedIOException();
                        }
                    }
                } finally {
                    target.timeout.exit();
                }
                target.checkWritable();
                // Sends no more than the window still allows. Example: bytesLimit 65535,
                // bytesWritten 60000 and 10000 bytes buffered give toWrite 5535. That amount is
                // reserved before the lock is released.
                toWrite = Math.min(target.bytesLimit - target.bytesWritten, this.buffer.size);
                target.bytesWritten += toWrite;
                // The end-of-stream flag goes only on the frame that carries the whole remaining
                // buffer; in the example above it stays false.
                finished = outFinished && toWrite == this.buffer.size;
            }
            this.connection.timeout.enter();
            try {
                Target stream = this.connection;
                stream.writer.writeData(stream.streamId, finished, this.buffer, toWrite);
            } finally {
                this.connection.timeout.exit();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        boolean noError;
        Target target = this.connection;
        byte[] bytes = HostnameConstants.EMPTY;
        synchronized (target) {
            if (this.closed) {
                return;
            }
            synchronized (target) {
                noError = target.errorCode == 0;
            }
        }

        Target stream = this.connection;
        // When the connection's sink has client unset, buffered bytes are drained with the end
        // flag set. If the buffer is empty and there is no error code, a single empty frame
        // carrying the end flag is sent instead.
        if (!stream.sink.client) {
        	if (this.buffer.size > 0L) {
	            while (this.buffer.size > 0L) {
                emitFrame(true);
	            	}
        	} else if (noError) {
            stream.writer.writeData(stream.streamId, true, null, 0L);
        	}
    	}

        synchronized (this.connection) {
            // closed is set only after draining, so the emitFrame calls above are not cut short by
            // this close.
            this.closed = true;
        }
        this.connection.writer.flush();
        this.connection.closeIfDone();
    }

    @Override
    public final void flush() {
        Target target = this.connection;
        byte[] bytes = HostnameConstants.EMPTY;
        synchronized (target) {
            target.checkWritable();
        }
        while (this.buffer.size > 0) {
            emitFrame(false);
            this.connection.writer.flush();
        }
    }

    @Override
    public final void write2(SegmentedByteBuffer logRecord, long byteCount) {
        byte[] bytes = HostnameConstants.EMPTY;
        this.buffer.write(logRecord, byteCount);
        // Fewer than 16384 bytes stay buffered until flush or close.
        while (this.buffer.size >= 16384) {
            emitFrame(false);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

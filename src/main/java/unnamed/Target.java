package unnamed;

import java.io.IOException;

/**
 * One stream of an HTTP/2 connection: the bytes it may still send (bytesLimit grows with the
 * peer's window updates), its outgoing sink, the data received, and its error code (0 while fine;
 * otherwise 1-based as in Http2Connection). Waiters wait on the stream's monitor.
 */
public final class Target {
    public final Http2Connection owner;
    public final int streamId;
    public final Http2Connection.FrameWriter writer;
    public final FrameSink sink;
    /** Times waits for send window and writes. */
    public final TaskBase timeout = new StreamTimeout();
    /** Data received from the peer. */
    public final SegmentedByteBuffer received = new SegmentedByteBuffer();
    public long bytesWritten;
    public long bytesLimit;
    public int errorCode;
    public boolean finishedReceiving;

    public Target(Http2Connection owner, int streamId, long initialWindow) {
        this.owner = owner;
        this.streamId = streamId;
        this.writer = owner.writer;
        this.bytesLimit = initialWindow;
        this.sink = new FrameSink(this, false);
    }

    /**
     * Fails with an IOException when the stream may not send: closed, finished or reset. Like the
     * rest of this Kotlin-built stack it does not declare it.
     */
    public synchronized void checkWritable() {
        if (sink.closed) {
            throw Target.<RuntimeException>sneakyThrow(new IOException("stream closed"));
        }
        if (errorCode != 0) {
            throw Target.<RuntimeException>sneakyThrow(new IOException("stream was reset: " + errorCode));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The peer allows increment more bytes. */
    public synchronized void addBytesToWriteWindow(long increment) {
        bytesLimit += increment;
        notifyAll();
    }

    public synchronized void receiveData(SegmentedByteBuffer data, long byteCount, boolean inFinished) {
        received.write(data, byteCount);
        if (inFinished) {
            finishedReceiving = true;
        }
        notifyAll();
        if (inFinished) {
            closeIfDone();
        }
    }

    /** The peer reset the stream with code. */
    public synchronized void receiveReset(int code) {
        if (errorCode == 0) {
            errorCode = code;
            notifyAll();
        }
        owner.removeStream(streamId);
    }

    /**
     * Closes the stream from this side with errorCode (1-based, e.g. 8 refuses it): the code is
     * kept, waiters wake, the peer is sent RST_STREAM and the stream is forgotten. Nothing happens
     * when the stream is already reset.
     */
    public void update(int errorCode, IOException cause) {
        synchronized (this) {
            if (this.errorCode != 0) {
                return;
            }
            this.errorCode = errorCode;
            notifyAll();
        }
        writer.clearRange(streamId, errorCode);
        owner.removeStream(streamId);
    }

    /** Forgets the stream once both directions are finished (or it was reset). */
    public void closeIfDone() {
        boolean done;
        synchronized (this) {
            done = errorCode != 0 || (sink.closed && finishedReceiving);
        }
        if (done) {
            owner.removeStream(streamId);
        }
    }

    /** On timeout the stream is reset with CANCEL. */
    final class StreamTimeout extends TaskBase {
        @Override
        public void timedOut() {
            synchronized (Target.this) {
                if (errorCode == 0) {
                    errorCode = 9;
                    Target.this.notifyAll();
                }
            }
            try {
                writer.clearRange(streamId, 9);
            } catch (RuntimeException ignored) {
            }
            owner.removeStream(streamId);
        }
    }
}

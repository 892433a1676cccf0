package unnamed;

import java.util.ArrayDeque;

/**
 * A channel between coroutines (kotlinx's BufferedChannel): up to capacity elements wait in the
 * buffer (0: a sender meets a receiver directly; Integer.MAX_VALUE: unlimited); a full buffer
 * suspends senders, an empty one suspends receivers. After close, buffered elements can still be
 * received, then receivers fail with the close cause. With a dropping onBufferOverflow (kotlinx's
 * ConflatedBufferedChannel) a full buffer never suspends: the oldest buffered element or the new
 * one is dropped.
 */
public class BufferedChannel implements MessageChannel {
    /** The result of a trySend or tryReceive that did not happen. */
    public static final class Failed {
        /** The close cause when the channel is closed, else null (full or empty). */
        public final Throwable closeCause;
        public final boolean closed;

        Failed(boolean closed, Throwable closeCause) {
            this.closed = closed;
            this.closeCause = closeCause;
        }

        @Override
        public String toString() {
            return this.closed ? "Closed(" + this.closeCause + ')' : "Failed";
        }
    }

    private static final Failed FAILED = new Failed(false, null);

    public final int capacity;
    /** What a send does when the buffer is full. */
    public final BufferOverflowMode onBufferOverflow;
    private final ArrayDeque<Object> buffer = new ArrayDeque<>();
    /** Suspended senders: {handler, element}. */
    private final ArrayDeque<Object[]> senders = new ArrayDeque<>();
    private final ArrayDeque<ResumeHandler> receivers = new ArrayDeque<>();
    private boolean closed;
    private Throwable closeCause;

    public BufferedChannel(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException("Invalid channel capacity: " + capacity + ", should be >=0");
        }
        this.capacity = capacity;
        this.onBufferOverflow = BufferOverflowMode.SUSPEND;
    }

    /** A channel whose full buffer drops an element as onBufferOverflow says (capacity >= 1). */
    public BufferedChannel(int capacity, BufferOverflowMode onBufferOverflow) {
        if (capacity < 1 && onBufferOverflow != BufferOverflowMode.SUSPEND) {
            throw new IllegalArgumentException("Buffered channel capacity must be at least 1, but " + capacity + " was specified");
        }
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    private Failed closedResult() {
        return new Failed(true, this.closeCause);
    }

    private Throwable receiveFailure() {
        return this.closeCause != null ? this.closeCause : new java.util.NoSuchElementException("Channel was closed");
    }

    /** Offers the element without waiting: Unit when it was taken, else a Failed. */
    @Override
    public Object trySend(Object element) {
        ResumeHandler receiver;
        synchronized (this) {
            if (this.closed) {
                return closedResult();
            }
            receiver = pollLiveReceiver(element);
            if (receiver == null) {
                if (this.buffer.size() >= this.capacity) {
                    if (this.onBufferOverflow == BufferOverflowMode.DROP_LATEST) {
                        return Unit.INSTANCE;
                    }
                    if (this.onBufferOverflow != BufferOverflowMode.DROP_OLDEST) {
                        return FAILED;
                    }
                    this.buffer.poll();
                }
                this.buffer.add(element);
                return Unit.INSTANCE;
            }
        }
        receiver.complete(ResumeHandler.RESUME_TOKEN);
        return Unit.INSTANCE;
    }

    /** Sends the element, suspending while the buffer is full; returns Unit or the suspension marker. */
    public Object send(Object element, Continuation continuation) {
        Object offered = trySend(element);
        if (offered == Unit.INSTANCE) {
            return offered;
        }
        ResumeHandler handler = new ResumeHandler(ContinuationHelpers.intercept(continuation), 1);
        boolean delivered = false;
        Throwable failure = null;
        ResumeHandler receiver = null;
        synchronized (this) {
            if (this.closed) {
                failure = this.closeCause != null ? this.closeCause : new IllegalStateException("Channel was closed");
            } else if ((receiver = pollLiveReceiver(element)) != null) {
                delivered = true;
            } else if (this.buffer.size() < this.capacity) {
                this.buffer.add(element);
                delivered = true;
            } else {
                this.senders.add(new Object[]{handler, element});
            }
        }
        if (receiver != null) {
            receiver.complete(ResumeHandler.RESUME_TOKEN);
        }
        if (failure != null) {
            handler.resumeWith(new FailureWrapper(failure));
        } else if (delivered) {
            handler.resume(Unit.INSTANCE);
        }
        return handler.getResult();
    }

    /** Takes an element without waiting: the element, or a Failed when empty or closed. */
    public Object tryReceive() {
        Object[] sender;
        Object element;
        synchronized (this) {
            if (!this.buffer.isEmpty()) {
                element = this.buffer.poll();
                sender = pollLiveSender();
                if (sender != null) {
                    this.buffer.add(sender[1]);
                }
            } else {
                sender = pollLiveSender();
                if (sender == null) {
                    return this.closed ? closedResult() : FAILED;
                }
                element = sender[1];
            }
        }
        if (sender != null) {
            ((ResumeHandler) sender[0]).complete(ResumeHandler.RESUME_TOKEN);
        }
        return element;
    }

    /** Receives an element, suspending while there is none; fails once closed and drained. */
    public Object receive(Continuation continuation) {
        Object taken = tryReceive();
        if (!(taken instanceof Failed)) {
            return taken;
        }
        if (((Failed) taken).closed) {
            throw BufferedChannel.<RuntimeException>sneakyThrow(receiveFailure());
        }
        ResumeHandler handler = new ResumeHandler(ContinuationHelpers.intercept(continuation), 1);
        Object ready = null;
        boolean haveValue = false;
        Object[] sender = null;
        synchronized (this) {
            if (!this.buffer.isEmpty()) {
                ready = this.buffer.poll();
                haveValue = true;
                sender = pollLiveSender();
                if (sender != null) {
                    this.buffer.add(sender[1]);
                }
            } else if ((sender = pollLiveSender()) != null) {
                ready = sender[1];
                haveValue = true;
            } else if (this.closed) {
                ready = new FailureWrapper(receiveFailure());
                haveValue = true;
            } else {
                this.receivers.add(handler);
            }
        }
        if (sender != null) {
            ((ResumeHandler) sender[0]).complete(ResumeHandler.RESUME_TOKEN);
        }
        if (haveValue) {
            handler.resumeWith(ready);
        }
        return handler.getResult();
    }

    /** Closes the channel for sending; waiting receivers fail, waiting senders fail. */
    public boolean close(Throwable cause) {
        ResumeHandler[] waitingReceivers;
        Object[][] waitingSenders;
        synchronized (this) {
            if (this.closed) {
                return false;
            }
            this.closed = true;
            this.closeCause = cause;
            waitingReceivers = this.receivers.toArray(new ResumeHandler[0]);
            this.receivers.clear();
            waitingSenders = this.senders.toArray(new Object[0][]);
            this.senders.clear();
        }
        for (ResumeHandler receiver : waitingReceivers) {
            receiver.resumeWith(new FailureWrapper(receiveFailure()));
        }
        Throwable sendFailure = cause != null ? cause : new IllegalStateException("Channel was closed");
        for (Object[] sender : waitingSenders) {
            ((ResumeHandler) sender[0]).resumeWith(new FailureWrapper(sendFailure));
        }
        return true;
    }

    public synchronized boolean isClosedForSend() {
        return this.closed;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The first waiting receiver not cancelled, claimed (under the lock) for element. */
    private ResumeHandler pollLiveReceiver(Object element) {
        ResumeHandler receiver;
        while ((receiver = this.receivers.poll()) != null) {
            if (receiver.tryResume(element, null) != null) {
                return receiver;
            }
        }
        return null;
    }

    /** The first waiting sender not cancelled, claimed (under the lock) to resume. */
    private Object[] pollLiveSender() {
        Object[] sender;
        while ((sender = this.senders.poll()) != null) {
            if (((ResumeHandler) sender[0]).tryResume(Unit.INSTANCE, null) != null) {
                return sender;
            }
        }
        return null;
    }

    @Override
    public synchronized String toString() {
        return "Channel@" + Integer.toHexString(System.identityHashCode(this)) + "{capacity=" + this.capacity + ", buffered=" + this.buffer.size() + (this.closed ? ", closed" : "") + '}';
    }
}

package unnamed;

import java.util.concurrent.CancellationException;

public final class RequestQueue {
    public final NodeStack requests;

    /**
     * Mode 1 holds IntInterval items and every other mode holds CancellableRequest items, each
     * starting with 16 slots. cancelAll and resumeAll cast to CancellableRequest, so they suit
     * only the latter.
     */
    public RequestQueue(int i) {
        switch (i) {
            case 1:
                this.requests = new NodeStack(new IntInterval[16]);
                break;
            default:
                this.requests = new NodeStack(new CancellableRequest[16]);
                break;
        }
    }

    public void cancelAll(CancellationException cancellationException) {
        NodeStack nodeStack = this.requests;
        // Continuations are copied out before any are cancelled, because cancelling each one is
        // expected to remove its request from the stack.
        ResultHandler[] resultHandlerArr = new ResultHandler[nodeStack.size];
        for (int i = 0; i < resultHandlerArr.length; i++) {
            resultHandlerArr[i] = ((CancellableRequest) nodeStack.content[i]).continuation;
        }
        for (ResultHandler resultHandler : resultHandlerArr) {
            resultHandler.isRetryable(cancellationException);
        }
        // Requests still present after cancellation are treated as an illegal state.
        if (nodeStack.size != 0) {
            Preconditions.throwIllegalState("uncancelled requests present");
        }
    }

    public void resumeAll() {
        NodeStack nodeStack = this.requests;
        // Resumes in index order, then clears. For an empty stack, until(0, 0) gives first 0 and
        // last -1, so the loop is skipped.
        IntRange rangeU = Ranges.until(0, nodeStack.size);
        int i = rangeU.first;
        int i2 = rangeU.last;
        if (i <= i2) {
            while (true) {
                ((CancellableRequest) nodeStack.content[i]).continuation.resumeWith(Unit.INSTANCE);
                if (i == i2) {
                    break;
                } else {
                    i++;
                }
            }
        }
        nodeStack.clear();
    }
}

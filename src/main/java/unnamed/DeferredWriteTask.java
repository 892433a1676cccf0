package unnamed;

import java.io.IOException;

public final class DeferredWriteTask extends QueuedTask {
    public final Http2Connection owner;
    public final int index;
    public final long offset;

    public DeferredWriteTask(String str, Http2Connection environment2, int i, long j) {
        super(str, true);
        this.owner = environment2;
        this.index = i;
        this.offset = j;
    }

    /**
     * An IOException closes the owner with codes 2, 2 and the cause. The return value is always
     * -1.
     */
    @Override // unnamed.QueuedTask
    public final long execute() {
        Http2Connection environment2 = this.owner;
        try {
            environment2.writer.windowUpdate(this.index, this.offset);
        } catch (IOException e) {
            environment2.close(2, 2, e);
        }
        return -1L;
    }
}

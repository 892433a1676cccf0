package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * Receives the media picked in the official quality chooser. Only the first selection counts: it
 * closes the chooser's log and queues the picked items as one batch; an empty pick is recorded as
 * cancelled.
 */
public final class ChooserSelectionCallback implements Consumer {
    public final MediaDownloadManager manager;
    public final AtomicBoolean selectionConsumed;
    public final OperationTrace log;
    public final String userFileName;
    public final String singleMediaUrl;
    public final DownloadParams params;

    public ChooserSelectionCallback(MediaDownloadManager manager, AtomicBoolean selectionConsumed, OperationTrace log, String userFileName, String singleMediaUrl, DownloadParams params) {
        this.manager = manager;
        this.selectionConsumed = selectionConsumed;
        this.log = log;
        this.userFileName = userFileName;
        this.singleMediaUrl = singleMediaUrl;
        this.params = params;
    }

    @Override
    public final void accept(Object selection) {
        if (!selectionConsumed.compareAndSet(false, true)) return;
        if (manager.chooserLog == log) manager.chooserLog = null;
        List picked = selection instanceof List ? List.copyOf((List) selection) : List.of();
        if (picked.isEmpty()) {
            log.finish("CANCELLED", "nothing_selected", "file_written=false; batch_queued=false");
            return;
        }
        log.finish("SUCCESS", "selection_handed_to_batch", "items=" + picked.size() + "; batch_queued=true");
        manager.queueBatch(picked, userFileName, singleMediaUrl, params);
    }
}

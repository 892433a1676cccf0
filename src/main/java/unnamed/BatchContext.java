package unnamed;

import java.util.List;

/**
 * One queued official batch: runs MediaDownloadManager.saveBatch on a download worker, handing it
 * the post's id (singleMediaUrl) that names the files.
 */
public final class BatchContext implements Runnable {
    public final MediaDownloadManager manager;
    public final List selections;
    public final String userFileName;
    public final String singleMediaUrl;
    public final String directoryUriText;
    public final OperationTrace log;
    public final DownloadParams params;

    public BatchContext(MediaDownloadManager manager, List selections, String userFileName, String singleMediaUrl, String directoryUriText, OperationTrace log, DownloadParams params) {
        this.manager = manager;
        this.selections = selections;
        this.userFileName = userFileName;
        this.singleMediaUrl = singleMediaUrl;
        this.directoryUriText = directoryUriText;
        this.log = log;
        this.params = params;
    }

    @Override
    public final void run() {
        manager.saveBatch(selections, singleMediaUrl, directoryUriText, log, params);
    }
}

package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.function.Consumer;

/**
 * Takes the document chosen for a speech export: the generated audio is copied into it on the
 * session's worker, and the outcome (saved, shared or failed) is reported on the main thread.
 */
public final class ExportSaveCallback implements Consumer {
    public final SpeechExportSession session;
    public final long generation;
    public final OperationTrace trace;
    public final File file;
    public final boolean share;
    public final String mimeType;

    public ExportSaveCallback(SpeechExportSession session, long generation, OperationTrace trace, File file, boolean share, String mimeType) {
        this.session = session;
        this.generation = generation;
        this.trace = trace;
        this.file = file;
        this.share = share;
        this.mimeType = mimeType;
    }

    @Override
    public final void accept(Object picked) {
        if (!(picked instanceof Uri) || session.closed || session.cancelGeneration != generation) {
            trace.finish("CANCELLED", "document_selection_cancelled_or_stale", "file_written=false");
            if (session.exportSpan == trace) {
                session.exportSpan = null;
            }
            return;
        }
        Uri uri = (Uri) picked;
        session.runningTask = session.workerExecutor.submit(() -> {
            Serializable result;
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = session.activity.getContentResolver().openOutputStream(uri, "wt")) {
                if (out == null) {
                    throw new IllegalStateException("无法写入文件");
                }
                byte[] buffer = new byte[65536];
                long total = 0L;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    total += n;
                }
                out.flush();
                result = total;
            } catch (Exception e) {
                result = new FailureWrapper(e);
            }
            if (session.exportSpan == trace) {
                session.exportSpan = null;
            }
            session.mainHandler.post(new FileWriteTask(session, generation, result, trace, share, mimeType, uri, file));
        });
    }
}

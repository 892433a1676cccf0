/*
 * Receives a generated file stamp and a message for one speech request. Only when the session is
 * open and requestId still equals the session's cancelGeneration does it store the file, record a
 * success interaction, pass the file and message to writer and start a preview. In any other case,
 * any produced file is deleted.
 */
package unnamed;

import java.io.File;
import java.util.function.BiConsumer;

public final class SpeechSynthesisCallback implements BiConsumer {
    public final long requestId;
    public final ResultStateSetter writer;
    public final SpeechExportSession session;

    public SpeechSynthesisCallback(SpeechExportSession exportSession, long requestId, ResultStateSetter writer) {
        this.session = exportSession;
        this.requestId = requestId;
        this.writer = writer;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        File file;
        FileStamp fileStamp = (FileStamp) obj;
        String str = (String) obj2;
        if (!this.session.closed && this.requestId == this.session.cancelGeneration) {
            if (fileStamp != null) {
                file = fileStamp.file;
            } else {
                file = null;
            }
            this.session.outputFile = file;
            if (file != null) {
                try {
                    // Recording errors are swallowed so they cannot block the writer call.
                    LocalAnalysisStore.recordInteraction("speech_synthesis", "语音合成成功");
                } catch (Throwable ignored) {
                }
            }
            // Also called with a null file, so writer still receives the message when no file was
            // produced.
            this.writer.invoke(this.session.outputFile, str);
            if (this.session.outputFile != null) {
                this.session.startPreview();
                return;
            }
            return;
        }
        if (fileStamp != null && fileStamp.file != null) {
            fileStamp.file.delete();
        }
    }
}

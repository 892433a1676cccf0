package unnamed;

import android.media.MediaPlayer;

/** Ends the speech preview when its audio has played to the end and frees the player. */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final SpeechExportSession session;
    public final OperationTrace trace;

    public CompletionListener(SpeechExportSession session, OperationTrace trace) {
        this.session = session;
        this.trace = trace;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        if (session.mediaPlayer != player) {
            return;
        }
        if (session.previewSpan == trace) {
            session.previewSpan = null;
            trace.finish("SUCCESS", "playback_completed", "remote_send_confirmed=false");
        }
        player.release();
        session.mediaPlayer = null;
    }
}

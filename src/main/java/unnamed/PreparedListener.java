package unnamed;

import android.media.MediaPlayer;

/** Starts the speech preview once its player is prepared, unless the preview was replaced meanwhile. */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final SpeechExportSession session;
    public final OperationTrace trace;

    public PreparedListener(SpeechExportSession session, OperationTrace trace) {
        this.session = session;
        this.trace = trace;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        if (session.closed || session.mediaPlayer != player) {
            return;
        }
        player.start();
        trace.recordStep("playback_started", "duration_ms=" + player.getDuration() + "; audio_body_recorded=false");
    }
}

package unnamed;

import android.media.MediaPlayer;

/** Ends a failed speech preview: frees the player and suggests saving the audio for another player. */
public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final SpeechExportSession session;
    public final OperationTrace trace;

    public ErrorListener(SpeechExportSession session, OperationTrace trace) {
        this.session = session;
        this.trace = trace;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        if (session.mediaPlayer != player) {
            return true;
        }
        if (session.previewSpan == trace) {
            session.previewSpan = null;
            trace.finish("FAILED", "local_playback_failed", "what=" + what + "; extra=" + extra + "; audio_body_recorded=false");
        }
        player.release();
        session.mediaPlayer = null;
        if (!session.closed) {
            session.notifier.invoke("音频播放失败，可保存后使用其他播放器");
        }
        return true;
    }
}

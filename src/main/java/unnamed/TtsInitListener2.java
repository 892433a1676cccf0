/*
 * Forwards text-to-speech initialization to a speech export session. onInit does no work itself;
 * it posts a TaskRunnable with the session, request id, status, listener, callback and text to the
 * session's handler.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener2 implements TextToSpeech.OnInitListener {
    public final SpeechExportSession view;
    public final long requestId;
    public final OperationTrace listener;
    public final ComposeLambda2 callback;
    public final String text;

    public TtsInitListener2(SpeechExportSession view, long requestId, OperationTrace listener, ComposeLambda2 callback, String text) {
      this.view = view;
      this.requestId = requestId;
      this.listener = listener;
      this.callback = callback;
      this.text = text;
   }

    @Override
    public final void onInit(int status) {
      SpeechExportSession session = this.view;
      // The status is passed on unchanged, so the posted task decides what success or failure
      // means.
      session.handler.post(new TaskRunnable(session, this.requestId, status, this.listener, this.callback, this.text));
   }
}

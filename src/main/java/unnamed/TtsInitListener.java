/*
 * Receives the TextToSpeech init status and posts a TtsInitRunnable with that status and the
 * stored text and options to the synthesizer's handler. The runnable is wrapped by the
 * synthesizer's tracer first.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

   public final LocalSpeechSynthesizer synthesizer;
   public final OptionsMap options;
   public final String text;


   public TtsInitListener(LocalSpeechSynthesizer localSpeech, String text, OptionsMap options) {
      this.synthesizer = localSpeech;
      this.text = text;
      this.options = options;
   }

   @Override
   public final void onInit(int status) {
      LocalSpeechSynthesizer localSpeech = this.synthesizer;
      localSpeech.handler.post(localSpeech.tracer.wrap(new TtsInitRunnable(localSpeech, status, this.text, this.options)));
   }
}

/*
 * Turns text-to-speech engine callbacks for one utterance into a single result on its synthesizer.
 * On completion it checks that the output file exists, is non-empty and reports a positive
 * duration, then finishes with the file and that duration. Any failure finishes with no file and
 * an error message. Errors for the same utterance also finish as failures, and starts are only
 * logged.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.speech.tts.UtteranceProgressListener;

public final class SynthesisProgressListener extends UtteranceProgressListener {
   public final LocalSpeechSynthesizer owner;
   public final String utteranceId;

   public SynthesisProgressListener(LocalSpeechSynthesizer owner, String utteranceId) {
      this.owner = owner;
      this.utteranceId = utteranceId;
   }

   @Override
   public final void onDone(String utterance) {
      // Callbacks for another utterance id, or arriving after the owner has completed, are logged
      // and dropped.
      if (!this.utteranceId.equals(utterance) || this.owner.completed.get()) {
         this.owner.telemetry.recordEvent("late_or_foreign_engine_callback", "ignored=true");
         return;
      }

      MediaMetadataRetriever retriever = new MediaMetadataRetriever();

      try {
         try {
            if (!this.owner.outputFile.isFile() || this.owner.outputFile.length() == 0L) {
               throw new IllegalStateException("Empty synthesis output");
            }

            // A null duration string makes Long.parseLong throw NumberFormatException, which the
            // catch below handles like any other failure.
            retriever.setDataSource(this.owner.outputFile.getAbsolutePath());
            // 9 is the duration metadata key
            long duration = Long.parseLong(retriever.extractMetadata(9));
            if (duration <= 0L) {
               throw new IllegalStateException("Invalid synthesis duration");
            }

            LocalSpeechSynthesizer synthesizer = this.owner;
            synthesizer.finish(new FileStamp(synthesizer.outputFile, duration), (String)null);
         } catch (Exception e) {
            this.owner.telemetry.recordError("audio_metadata", e);
            this.owner.finish((FileStamp)null, "生成的语音文件无效");
            return;
         }
      } finally {
         try {
            // Release runs on both success and failure; errors from it are swallowed so they
            // cannot replace the result.
            retriever.release();
         } catch (Exception e) {
         }

      }

   }

   @Override
   public final void onError(String utterance) {
      if (this.utteranceId.equals(utterance)) {
         this.owner.finish((FileStamp)null, "本地语音生成失败");
      }

   }

   @Override
   public final void onStart(String utterance) {
      if (this.utteranceId.equals(utterance)) {
         this.owner.telemetry.recordEvent("engine_started", "business_result=pending");
      }

   }

   @Override
   public final void onError(String utterance, int errorCode) {
      // The error code is dropped; handling is the same as the one-argument form.
      this.onError(utterance);
   }
}

/*
 * Runnable that asks the local synthesizer to speak the given text with its request code and
 * options, ending the request with an error message if speaking throws.
 */
package unnamed;

public final class TtsInitRunnable implements Runnable {
    public final LocalSpeechSynthesizer synthesizer;
    public final int requestCode;
    public final String text;
    public final OptionsMap options;

    public TtsInitRunnable(LocalSpeechSynthesizer localSpeechSynthesizer, int requestCode, String text, OptionsMap optionsMap) {
        this.synthesizer = localSpeechSynthesizer;
        this.requestCode = requestCode;
        this.text = text;
        this.options = optionsMap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.synthesizer.speak(this.requestCode, this.text, this.options);
        } catch (RuntimeException e) {
            this.synthesizer.finish(null, "本地语音引擎初始化失败");
        }
    }
}

/*
 * Handles one input value per call. Kind 0 stores it as the replace-translator boolean; every
 * other kind treats it as new input text for the callback.
 */
package unnamed;

public final class TranslatorInputHandler implements ConfigSource {
   public final int kind;
   public final TranslationCallback callback;

   public TranslatorInputHandler(TranslationCallback callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      TranslationCallback callback = this.callback;
      switch (kind) {
         case 0:
            boolean enabled = (Boolean) value;
            callback.settings.putBoolean("replace_translator", enabled);
            return unit;
         default:
            String text = (String) value;
            // getClass serves as a null check, so null text throws before any state changes.
            text.getClass();
            // Text is accepted only when the callback is not busy and has at most 5000 characters;
            // accepting also clears the error, the pending value and any reported error. Text of
            // 5001 characters or more reports an error and leaves the input unchanged, while short
            // text arriving when busy is ignored silently.
            if (!callback.isBusy() && text.length() <= 5000) {
               callback.inputState.setValue(text);
               callback.errorState.setValue(null);
               callback.pending = null;
               callback.reportError(null);
            } else if (text.length() > 5000) {
               callback.reportError("最多 5000 个字符，未修改输入。");
            }

            return unit;
      }
   }
}

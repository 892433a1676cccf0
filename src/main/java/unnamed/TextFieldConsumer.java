/*
 * Saves text typed into a settings field. The input is normalized, cleaned further as a domain
 * when the field is marked as one, and then stored under the field's key.
 */
package unnamed;

import java.util.function.Consumer;

public final class TextFieldConsumer implements Consumer {
    public final FontHost state;
    public final SettingRow field;

    public TextFieldConsumer(FontHost state, SettingRow field) {
      this.state = state;
      this.field = field;
   }

    @Override
    public final void accept(Object input) {
      String value = (String)input;
      // Null input throws NullPointerException here. Domain cleanup runs on the already normalized
      // text, never on the raw input.
      value.getClass();
      value = StringSearch.normalize(value).toString();
      StorageHelper storage = this.state.storage;
      SettingRow field = this.field;
      if (field.domain) {
         value = UrlCleaner.normalizeDomain(value);
      }

      storage.putString2(field.key, value);
   }
}

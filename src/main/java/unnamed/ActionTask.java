/*
 * Runs one of three deferred jobs chosen by kind. Kind 0 removes the entry at index from a list
 * held in a state, unless a boolean state is set. Kind 1 reads a chosen document into memory under
 * a 32 MiB cap and parses it as a backup. Any other kind parses backup text that is already
 * loaded. For kinds other than 0, index is passed on to parseBackup instead of being a list
 * position. Any throwable, checked or not, leaves invoke through sneakyThrow without being
 * wrapped.
 */
package unnamed;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public final class ActionTask implements Action {
  /**
   * The meaning of first and second depends on kind: first is a MutableState or a
   * SettingsViewModel, and second is a MutableState, a Uri or a String.
   */
  public final Object first;
  public final Object second;
  public final int index;
  public final int kind;

  public ActionTask(int index, int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.index = index;
  }

  @Override
  public final Object invoke() {
    try {
      int kind = this.kind;
      int index = this.index;
      Object second = this.second;
      Object first = this.first;
      switch (kind) {
        case 0: {
          boolean confirmed = ((Boolean) ((MutableState) first).getValue()).booleanValue();
          MutableState state = (MutableState) second;
          // When the flag state holds true, the list is left untouched, but Unit is still
          // returned.
          if (!confirmed) {
            Iterable items = (List) state.getValue();
            ArrayList remaining = new ArrayList<>();
            int position = 0;
            for (Object element : items) {
              int current = position;
              position = position + 1;
              // A negative position can only mean the counter wrapped past Integer.MAX_VALUE.
              if (current < 0) {
                SharedHelpers.throwIndexOverflow();
                throw null;
              }
              // Keep every entry except the one at the given index
              if (current != index) {
                remaining.add(element);
              }
            }
            // A new list is stored instead of editing the old one; for example [a, b, c] with
            // index 1 becomes [a, c], and an index past the end keeps every element.
            state.setValue(remaining);
          }
          return Unit.INSTANCE;
        }
        case 1: {
          SettingsViewModel viewModel = (SettingsViewModel) first;
          Uri uri = (Uri) second;
          ByteArrayOutputStream bytes = new ByteArrayOutputStream();
          InputStream stream = viewModel.activity.getContentResolver().openInputStream(uri);
          try {
            if (stream == null)
              throw new IllegalArgumentException("\u65e0\u6cd5\u8bfb\u53d6\u6240\u9009\u6587\u4ef6");
            byte[] buffer = new byte[8192];
            while (true) {
              // This is checked before every read, so an interrupted worker stops with
              // CancellationException instead of reading on.
              if (Thread.currentThread().isInterrupted()) throw new CancellationException();
              int read = stream.read(buffer);
              if (read < 0) break;
              // The cap is tested before writing, so a file of exactly 33554432 bytes passes and
              // one byte more fails.
              if (bytes.size() + read > 33554432)
                throw new IllegalArgumentException("\u5907\u4efd\u6587\u4ef6\u8d85\u8fc7 32 MiB");
              bytes.write(buffer, 0, read);
            }
          } catch (Throwable error) {
            try {
              throw error;
            } finally {
              ConfirmDialog.closeQuietly(stream, error);
            }
          }
          stream.close();
          // REPORT makes malformed bytes throw instead of being silently replaced, so a file in
          // the wrong encoding is rejected.
          String text = TextCharsets.DEFAULT.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
              .decode(ByteBuffer.wrap(bytes.toByteArray())).toString();
          // Both the decoded text and its parsed result are returned together.
          return new ImportedBackup(text, ObjectUtils.parseBackup(viewModel.settingsStore, text, index));
        }
        default: {
          SettingsViewModel viewModel = (SettingsViewModel) first;
          String text = (String) second;
          return ObjectUtils.parseBackup(viewModel.settingsStore, text, index);
        }
      }
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

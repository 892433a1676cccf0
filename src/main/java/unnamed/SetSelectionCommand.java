/*
 * Editing command that sets the selection of an `EditBuffer` from two stored offsets. It uses
 * value equality over both fields.
 */
package unnamed;

public final class SetSelectionCommand implements EditCommand {
   public final int end;
   public final int start;

   public SetSelectionCommand(int start, int end) {
      this.start = start;
      this.end = end;
   }

   @Override
   public final void a(EditBuffer buffer) {
      int selectionStart = this.start;
      int startLength = buffer.text.length();
      selectionStart = Ranges.clamp(selectionStart, 0, startLength);
      int selectionEnd = this.end;
      int endLength = buffer.text.length();
      selectionEnd = Ranges.clamp(selectionEnd, 0, endLength);
      if (selectionStart < selectionEnd) {
         buffer.setSelection(selectionStart, selectionEnd);
      } else {
         buffer.setSelection(selectionEnd, selectionStart);
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SetSelectionCommand)) {
         return false;
      } else {
         SetSelectionCommand command = (SetSelectionCommand)other;
         if (this.start != command.start) {
            return false;
         } else {
            return this.end == command.end;
         }
      }
   }

   @Override
   public final int hashCode() {
      return this.start * 31 + this.end;
   }

   @Override
   public final String toString() {
      int start = this.start;
      return Format.formatPair(start, this.end, "SetSelectionCommand(start=", ", end=", ")");
   }
}

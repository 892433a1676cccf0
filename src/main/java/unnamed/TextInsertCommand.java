package unnamed;

/**
 * Edit command that commits text: it replaces the composition (or else the selection) and puts
 * the cursor newCursorPosition characters relative to the new text (> 0: after its end - 1;
 * <= 0: before its start).
 */
public final class TextInsertCommand implements EditCommand {
    public final String text;
    public final int newCursorPosition;

    public TextInsertCommand(String text, int newCursorPosition) {
        this.text = text;
        this.newCursorPosition = newCursorPosition;
    }

    @Override
    public void a(EditBuffer buffer) {
        int start;
        if (buffer.hasComposition()) {
            start = buffer.compositionStart;
            buffer.replace(buffer.compositionStart, buffer.compositionEnd, this.text);
        } else {
            start = buffer.selectionStart;
            buffer.replace(buffer.selectionStart, buffer.selectionEnd, this.text);
        }
        int cursor = this.newCursorPosition > 0 ? start + this.text.length() + this.newCursorPosition - 1 : start + this.newCursorPosition;
        cursor = Math.max(0, Math.min(cursor, buffer.length()));
        buffer.setSelection(cursor, cursor);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextInsertCommand && ((TextInsertCommand) other).text.equals(this.text) && ((TextInsertCommand) other).newCursorPosition == this.newCursorPosition;
    }

    @Override
    public int hashCode() {
        return this.text.hashCode() * 31 + this.newCursorPosition;
    }

    @Override
    public String toString() {
        return "CommitTextCommand(text='" + this.text + "', newCursorPosition=" + this.newCursorPosition + ")";
    }
}

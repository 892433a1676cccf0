package unnamed;

/**
 * The text a field edits while an IME session runs: the characters (in a gap buffer), the
 * selection and the composing region. Edit commands change it; {@link #toValue} reads it back as
 * a {@link TextFieldValue}.
 */
public final class EditBuffer {
    /** The characters, kept with a gap at the last edit so nearby edits move little. */
    public static final class GapText implements CharSequence {
        private char[] buffer;
        private int gapStart;
        private int gapEnd;

        public GapText(CharSequence initial) {
            int length = initial.length();
            this.buffer = new char[Math.max(16, length * 2)];
            for (int i = 0; i < length; i++) this.buffer[i] = initial.charAt(i);
            this.gapStart = length;
            this.gapEnd = this.buffer.length;
        }

        @Override
        public int length() {
            return this.buffer.length - (this.gapEnd - this.gapStart);
        }

        @Override
        public char charAt(int index) {
            if (index < 0 || index >= length()) throw new IndexOutOfBoundsException("index " + index + ", length " + length());
            return index < this.gapStart ? this.buffer[index] : this.buffer[index + (this.gapEnd - this.gapStart)];
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return toString().substring(start, end);
        }

        private void moveGap(int position) {
            if (position < this.gapStart) {
                int count = this.gapStart - position;
                System.arraycopy(this.buffer, position, this.buffer, this.gapEnd - count, count);
                this.gapStart -= count;
                this.gapEnd -= count;
            } else if (position > this.gapStart) {
                int count = position - this.gapStart;
                System.arraycopy(this.buffer, this.gapEnd, this.buffer, this.gapStart, count);
                this.gapStart += count;
                this.gapEnd += count;
            }
        }

        /** Replaces start..end with text. */
        public void replace(int start, int end, CharSequence text) {
            if (start > end) throw new IllegalArgumentException("start=" + start + " > end=" + end);
            moveGap(end);
            this.gapStart = start;
            int needed = text.length();
            if (this.gapEnd - this.gapStart < needed) {
                int tail = this.buffer.length - this.gapEnd;
                int newCapacity = Math.max(this.buffer.length * 2, this.gapStart + needed + tail + 16);
                char[] grown = new char[newCapacity];
                System.arraycopy(this.buffer, 0, grown, 0, this.gapStart);
                System.arraycopy(this.buffer, this.gapEnd, grown, newCapacity - tail, tail);
                this.buffer = grown;
                this.gapEnd = newCapacity - tail;
            }
            for (int i = 0; i < needed; i++) this.buffer[this.gapStart + i] = text.charAt(i);
            this.gapStart += needed;
        }

        @Override
        public String toString() {
            StringBuilder b = new StringBuilder(length());
            b.append(this.buffer, 0, this.gapStart);
            b.append(this.buffer, this.gapEnd, this.buffer.length - this.gapEnd);
            return b.toString();
        }
    }

    public final GapText text;
    public int selectionStart;
    public int selectionEnd;
    /** The composing region, -1 when there is none. */
    public int compositionStart = -1;
    public int compositionEnd = -1;

    public EditBuffer(AnnotatedText text, long selection) {
        this.text = new GapText(text.text);
        int length = text.length();
        this.selectionStart = Math.max(0, Math.min(SeekPosition.startOf(selection), length));
        this.selectionEnd = Math.max(0, Math.min(SeekPosition.endOf(selection), length));
    }

    public int length() {
        return this.text.length();
    }

    public char get(int index) {
        return this.text.charAt(index);
    }

    public int getCursor() {
        return this.selectionStart == this.selectionEnd ? this.selectionEnd : -1;
    }

    public void setCursor(int cursor) {
        setSelection(cursor, cursor);
    }

    public boolean hasComposition() {
        return this.compositionStart != -1;
    }

    /** The composing region as a packed range, or null. */
    public SeekPosition composition() {
        return hasComposition() ? new SeekPosition(SeekPosition.pack(this.compositionStart, this.compositionEnd)) : null;
    }

    public long selection() {
        return SeekPosition.pack(this.selectionStart, this.selectionEnd);
    }

    private void checkRange(int start, int end) {
        int length = length();
        if (start < 0 || start > length) throw new IndexOutOfBoundsException("start (" + start + ") offset is outside of text region " + length);
        if (end < 0 || end > length) throw new IndexOutOfBoundsException("end (" + end + ") offset is outside of text region " + length);
    }

    public void setSelection(int start, int end) {
        checkRange(start, end);
        if (start > end) throw new IllegalArgumentException("Do not set reversed range: " + start + " > " + end);
        this.selectionStart = start;
        this.selectionEnd = end;
    }

    public void setComposition(int start, int end) {
        checkRange(start, end);
        if (start >= end) throw new IllegalArgumentException("Do not set reversed or empty range: " + start + " > " + end);
        this.compositionStart = start;
        this.compositionEnd = end;
    }

    public void commitComposition() {
        this.compositionStart = -1;
        this.compositionEnd = -1;
    }

    /**
     * Replaces start..end with text. The selection collapses after the new text and the
     * composition is dropped.
     */
    public void replace(int start, int end, CharSequence newText) {
        checkRange(start, end);
        int min = Math.min(start, end);
        int max = Math.max(start, end);
        this.text.replace(min, max, newText);
        int cursor = min + newText.length();
        this.selectionStart = cursor;
        this.selectionEnd = cursor;
        commitComposition();
    }

    /** Removes start..end, moving the selection and composition to follow the text. */
    public void delete(int start, int end) {
        checkRange(start, end);
        int min = Math.min(start, end);
        int max = Math.max(start, end);
        long selection = shiftForDelete(this.selectionStart, this.selectionEnd, min, max);
        this.text.replace(min, max, "");
        this.selectionStart = SeekPosition.start(selection);
        this.selectionEnd = SeekPosition.end(selection);
        if (hasComposition()) {
            long composition = shiftForDelete(this.compositionStart, this.compositionEnd, min, max);
            if (SeekPosition.isCollapsed(composition)) {
                commitComposition();
            } else {
                this.compositionStart = SeekPosition.start(composition);
                this.compositionEnd = SeekPosition.end(composition);
            }
        }
    }

    private static long shiftForDelete(int start, int end, int deleteStart, int deleteEnd) {
        int deleted = deleteEnd - deleteStart;
        int newStart = start <= deleteStart ? start : start >= deleteEnd ? start - deleted : deleteStart;
        int newEnd = end <= deleteStart ? end : end >= deleteEnd ? end - deleted : deleteStart;
        return SeekPosition.pack(newStart, newEnd);
    }

    public AnnotatedText toAnnotatedText() {
        return new AnnotatedText(this.text.toString());
    }

    public TextFieldValue toValue() {
        return new TextFieldValue(toAnnotatedText(), selection(), composition());
    }

    @Override
    public String toString() {
        return this.text.toString();
    }

    /** Sets the composing text: replaces the composition (or selection) and marks the new text as composing. */
    public static final class SetComposingText implements EditCommand {
        public final String text;
        public final int newCursorPosition;

        public SetComposingText(String text, int newCursorPosition) {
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
            if (this.text.length() > 0) buffer.setComposition(start, start + this.text.length());
            int cursor = this.newCursorPosition > 0 ? start + this.text.length() + this.newCursorPosition - 1 : start + this.newCursorPosition;
            cursor = Math.max(0, Math.min(cursor, buffer.length()));
            buffer.setSelection(cursor, cursor);
        }
    }

    /** Marks start..end (clamped, in either order) as the composing region; an empty range clears it. */
    public static final class SetComposingRegion implements EditCommand {
        public final int start;
        public final int end;

        public SetComposingRegion(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public void a(EditBuffer buffer) {
            if (buffer.hasComposition()) buffer.commitComposition();
            int s = Math.max(0, Math.min(this.start, buffer.length()));
            int e = Math.max(0, Math.min(this.end, buffer.length()));
            if (s == e) return;
            buffer.setComposition(Math.min(s, e), Math.max(s, e));
        }
    }

    /** Ends composing: the composing text stays as it is. */
    public static final class FinishComposing implements EditCommand {
        @Override
        public void a(EditBuffer buffer) {
            buffer.commitComposition();
        }
    }

    /** Deletes lengthBefore chars before the selection and lengthAfter chars after it. */
    public static final class DeleteSurrounding implements EditCommand {
        public final int lengthBefore;
        public final int lengthAfter;

        public DeleteSurrounding(int lengthBefore, int lengthAfter) {
            this.lengthBefore = lengthBefore;
            this.lengthAfter = lengthAfter;
        }

        @Override
        public void a(EditBuffer buffer) {
            int end = buffer.selectionEnd;
            int afterEnd = Math.min(buffer.length(), end + Math.max(0, this.lengthAfter));
            buffer.delete(end, afterEnd);
            int start = buffer.selectionStart;
            int beforeStart = Math.max(0, start - Math.max(0, this.lengthBefore));
            buffer.delete(beforeStart, start);
        }
    }

    /** Backspace: deletes the composition, else the selection, else the character before the cursor. */
    public static final class Backspace implements EditCommand {
        @Override
        public void a(EditBuffer buffer) {
            if (buffer.hasComposition()) {
                buffer.delete(buffer.compositionStart, buffer.compositionEnd);
            } else if (buffer.selectionStart != buffer.selectionEnd) {
                buffer.delete(buffer.selectionStart, buffer.selectionEnd);
            } else if (buffer.selectionStart > 0) {
                int end = buffer.selectionStart;
                int start = Character.offsetByCodePoints(buffer.text, end, -1);
                buffer.delete(start, end);
            }
        }
    }

    /**
     * Applies edit commands to a text field: value is the last value reported, and buffer the text
     * the commands edit. Each batch runs against the buffer and yields the new value.
     */
    public static final class Processor {
        public TextFieldValue value;
        public EditBuffer buffer;

        public Processor() {
        }

        /** Runs the commands in order on the buffer and returns (and keeps) the resulting value. */
        public TextFieldValue applyCommands(java.util.List commands) {
            Object last = null;
            try {
                for (Object command : commands) {
                    last = command;
                    ((EditCommand) command).a(this.buffer);
                }
            } catch (RuntimeException e) {
                throw new RuntimeException("Error while applying edit command " + last + " of " + commands.size()
                        + " to a buffer of length " + this.buffer.length(), e);
            }
            TextFieldValue result = this.buffer.toValue();
            this.value = result;
            return result;
        }

        /** The same as applyCommands, under the name the key input uses. */
        public TextFieldValue compose(java.util.List commands) {
            return applyCommands(commands);
        }
    }
}

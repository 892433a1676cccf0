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
}

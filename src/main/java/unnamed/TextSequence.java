package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A lazy sequence of the parts of a text, chosen by kind; kind 3 is its lines (Kotlin's
 * lineSequence): the text split at "\r\n", "\n" and "\r", empty lines included.
 */
public final class TextSequence implements LazySequence {
    public final int kind;
    public final CharSequence text;

    public TextSequence(int kind, CharSequence text) {
        if (kind != 3) {
            throw new IllegalArgumentException("Unknown text sequence kind " + kind);
        }
        this.kind = kind;
        this.text = text;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            /** Start of the next line, or -1 after the last one. */
            private int start = 0;

            @Override
            public boolean hasNext() {
                return this.start >= 0;
            }

            @Override
            public Object next() {
                if (this.start < 0) {
                    throw new NoSuchElementException();
                }
                int length = text.length();
                int end = this.start;
                while (end < length && text.charAt(end) != '\n' && text.charAt(end) != '\r') {
                    end++;
                }
                String line = text.subSequence(this.start, end).toString();
                if (end >= length) {
                    this.start = -1;
                } else if (text.charAt(end) == '\r' && end + 1 < length && text.charAt(end + 1) == '\n') {
                    this.start = end + 2;
                } else {
                    this.start = end + 1;
                }
                return line;
            }
        };
    }
}

package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the lines of a text (Kotlin's lineSequence): lines end at "\r\n", "\n" or "\r", the
 * separators are left out, and a text ending in a separator yields a last empty line.
 */
public final class LineIterator implements Iterator, IteratorMarker {
    private final String text;
    private int position;
    private boolean done;

    public LineIterator(String text) {
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public Object next() {
        if (done) {
            throw new NoSuchElementException();
        }
        int length = text.length();
        for (int i = position; i < length; i++) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r') {
                String line = text.substring(position, i);
                position = c == '\r' && i + 1 < length && text.charAt(i + 1) == '\n' ? i + 2 : i + 1;
                return line;
            }
        }
        done = true;
        return text.substring(position);
    }
}

/*
 * Splits a string around the matches a MatchFinder reports, yielding the range before each match
 * and then the remainder as a final span. advance computes one piece ahead into current, with
 * state -1 meaning not yet computed, 1 meaning a piece is ready and 0 meaning finished. hasNext
 * and next call advance only when state is -1, and next resets it to -1 after handing out the
 * piece. The second constructor stores a slot table, a state value and the table's version under
 * mode 1.
 */
package unnamed;

import java.util.Iterator;

public final class PatternMatchIterator implements Iterator, IteratorMarker {
    public final int mode;
    public final Object input;
    public int state;
    public Object current;
    /**
     * Start of the piece not yet returned, which is the end of the previous match.
     */
    public int position;
    /**
     * Where the next search starts; -1 once the final span has been produced.
     */
    public int nextIndex;

    public PatternMatchIterator(PatternInput input) {
        this.mode = 0;
        this.input = input;
        this.state = -1;
        // coerceIn(0, 0, length) is always 0 here, so both the piece start and the search start
        // begin at the front of the text.
        this.nextIndex = this.position = Ranges.coerceIn(0, 0, ((String) input.text).length());
    }

    public PatternMatchIterator(SlotTable source, int state, Object scope, KeyValue helpers) {
        this.mode = 1;
        this.current = source;
        this.state = state;
        this.input = helpers;
        this.position = source.version;
    }

    public void advance() {
        PatternInput input = (PatternInput) this.input;
        String text = (String) input.text;
        int nextIndex = this.nextIndex;
        // A negative nextIndex means the final span was already produced, so iteration ends.
        if (nextIndex < 0) {
            this.state = 0;
            this.current = null;
            return;
        }
        // Reached only when the previous match was empty at the very end of the text and the
        // one-step bump pushed nextIndex past its length.
        if (nextIndex > text.length()) {
            this.current = new Span(this.position, text.length() - 1, 1);
            this.nextIndex = -1;
        } else {
            // Example with text "a,b" and a finder for ",": the search from 0 returns (1, 1), so
            // the piece is 0 until 1 and position and nextIndex become 2; the next search finds
            // nothing, giving the final span from 2 to 2.
            AnalyticsSection match = ((MatchFinder) input.matcher).find(text, this.nextIndex);
            if (match == null) {
                this.current = new Span(this.position, text.length() - 1, 1);
                this.nextIndex = -1;
            } else {
                int start = ((Number) match.first).intValue();
                int length = ((Number) match.second).intValue();
                this.current = Ranges.until(this.position, start);
                this.position = start + length;
                // an empty match moves the search one step further
                this.nextIndex = this.position + (length == 0 ? 1 : 0);
            }
        }
        this.state = 1;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                if (this.state == -1) {
                    this.advance();
                }
                if (this.state == 1) {
                    return true;
                }
                return false;
            default:
                throw null;
        }
    }

    @Override
    public final Object next() {
        Span v = null;
        switch (this.mode) {
            case 0:
                if (this.state == -1) {
                    this.advance();
                }
                // Exhausted: Logger.noSuchElement reports it, and null is returned if that call
                // returns.
                if (this.state == 0) {
                    Logger.noSuchElement();
                    v = null;
                } else {
                    v = (Span) this.current;
                    v.getClass();
                    this.current = null;
                    // Back to -1 so the following hasNext or next computes a fresh piece.
                    this.state = -1;
                }
                return v;
            default:
                throw null;
        }
    }

    @Override
    public final void remove() {
        // Always throws, because this iterator is read-only.
        switch (this.mode) {
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}

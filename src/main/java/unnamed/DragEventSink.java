package unnamed;

import java.text.BreakIterator;

/**
 * How a selection dragged over text snaps its ends: {@link #NONE} keeps the raw character
 * offsets, {@link #WORD} widens both ends to word boundaries. A value implements
 * {@link #adjust}; the default keeps the range as it is.
 */
public interface DragEventSink {
    /** Keeps the raw offsets. */
    DragEventSink NONE = new DragEventSink() { };

    /** Widens the moved end (or both ends of a new selection) to the surrounding word boundaries. */
    DragEventSink WORD = new DragEventSink() {
        @Override
        public long adjust(CharSequence text, long range, long previousSelection, boolean isStartHandle) {
            int start = SeekPosition.start(range);
            int end = SeekPosition.end(range);
            BreakIterator words = BreakIterator.getWordInstance();
            String s = text.toString();
            words.setText(s);
            int length = s.length();
            if (start == end) {
                int wordStart = start >= length ? length : (words.isBoundary(start) ? start : words.preceding(start));
                int wordEnd = start >= length ? length : words.following(start);
                if (wordStart == BreakIterator.DONE) wordStart = 0;
                if (wordEnd == BreakIterator.DONE) wordEnd = length;
                return SeekPosition.pack(wordStart, wordEnd);
            }
            boolean forward = start <= end;
            int newStart = snap(words, start, length, forward);
            int newEnd = snap(words, end, length, !forward);
            return SeekPosition.pack(newStart, newEnd);
        }

        private int snap(BreakIterator words, int offset, int length, boolean toStart) {
            if (offset <= 0) return 0;
            if (offset >= length) return length;
            if (words.isBoundary(offset)) return offset;
            int snapped = toStart ? words.preceding(offset) : words.following(offset);
            return snapped == BreakIterator.DONE ? (toStart ? 0 : length) : snapped;
        }
    };

    /**
     * Adjusts a dragged range (packed, see {@link SeekPosition}) over text; previousSelection is
     * the selection before this update and isStartHandle tells which end moved.
     */
    default long adjust(CharSequence text, long range, long previousSelection, boolean isStartHandle) {
        return range;
    }
}

package unnamed;

import java.util.List;

/** Finds the paragraph ({@link TextSpacingSpans}) of a multi-paragraph text that holds an index, a y or a line. */
public final class ParagraphSearch {
    private ParagraphSearch() {
    }

    /** Binary search for the paragraph whose range holds index (an empty paragraph holds its start). */
    public static int findParagraphIndex(int index, List paragraphs) {
        int low = 0;
        int high = paragraphs.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            TextSpacingSpans p = (TextSpacingSpans) paragraphs.get(mid);
            if (p.startIndex > index) {
                high = mid - 1;
            } else if (p.endIndex <= index && !(p.startIndex == p.endIndex && p.startIndex == index)) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        return Math.max(0, Math.min(low, paragraphs.size() - 1));
    }

    public static int findParagraphByY(float y, List paragraphs) {
        if (y <= 0f) return 0;
        TextSpacingSpans last = (TextSpacingSpans) paragraphs.get(paragraphs.size() - 1);
        if (y >= last.bottom) return paragraphs.size() - 1;
        int low = 0;
        int high = paragraphs.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            TextSpacingSpans p = (TextSpacingSpans) paragraphs.get(mid);
            if (p.top > y) high = mid - 1;
            else if (p.bottom <= y) low = mid + 1;
            else return mid;
        }
        return Math.max(0, Math.min(low, paragraphs.size() - 1));
    }

    public static int findParagraphByLine(int line, List paragraphs) {
        int low = 0;
        int high = paragraphs.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            TextSpacingSpans p = (TextSpacingSpans) paragraphs.get(mid);
            if (p.startLineIndex > line) high = mid - 1;
            else if (p.endLineIndex <= line) low = mid + 1;
            else return mid;
        }
        return Math.max(0, Math.min(low, paragraphs.size() - 1));
    }
}

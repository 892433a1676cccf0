/*
 * Collects the spans of an AnnotatedText that lie within a character range, optionally filtered by
 * a predicate, with positions rebased to the range start.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class SpanFilter {
    public static final AnnotatedText EMPTY = new AnnotatedText("");

    public static final List subSpans(AnnotatedText spanSet, int start, int end, SpanPredicate predicate) {
        // An empty range or a text without spans gives null.
        if (start == end) {
            return null;
        }
        List list = spanSet.spans;
        if (list != null) {
            // Whole-text ranges keep their positions; without a predicate, the original list
            // itself is returned.
            if (start == 0 && end >= spanSet.text.length()) {
                if (predicate != null) {
                    ArrayList arrayList = new ArrayList(list.size());
                    for (Object obj : list) {
                        if (((Boolean) predicate.invoke(((SpanRange) obj).span)).booleanValue()) {
                            arrayList.add(obj);
                        }
                    }
                    return arrayList;
                }
                return list;
            }
            ArrayList arrayList2 = new ArrayList(list.size());
            List<SpanRange> list2 = list;
            for (SpanRange spanEntry : list2) {
                if ((predicate == null || ((Boolean) predicate.invoke(spanEntry.span)).booleanValue()) && overlaps(start, end, spanEntry.start, spanEntry.end)) {
                    String str = spanEntry.tag;
                    TextAnnotation spanObject = (TextAnnotation) spanEntry.span;
                    // Range 5..10 turns span 3..7 into 0..2.
                    arrayList2.add(new SpanRange(Ranges.clamp(spanEntry.start, start, end) - start, Ranges.clamp(spanEntry.end, start, end) - start, spanObject, str));
                }
            }
            return arrayList2;
        }
        return null;
    }

    public static final boolean overlaps(int i, int i2, int i3, int i4) {
        // Half-open ranges overlap when each starts before the other ends; an empty range also
        // counts when both start together, so overlaps(4, 4, 4, 6) is true and overlaps(0, 4, 4,
        // 6) is false.
        return (i < i4 && i3 < i2) | ((i == i2 || i3 == i4) && i == i3);
    }
}

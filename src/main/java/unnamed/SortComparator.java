/*
 * Selects one of several orderings by the kind given at construction, each casting both arguments
 * to the type it expects; a mismatched type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                PrioritizedEntry leftEntry = (PrioritizedEntry) left;
                int rightPriority = ((PrioritizedEntry) right).priority;
                int leftPriority = leftEntry.priority;
                // The arguments are passed right before left, so higher priority sorts first.
                return ObjectUtils.m(rightPriority, leftPriority);
            case 1:
                byte[] leftBytes = (byte[]) left;
                byte[] rightBytes = (byte[]) right;
                // Equal lengths compare element by element as signed bytes, so (byte) 0x80, which
                // is -128, sorts before 0; otherwise the shorter array sorts first, e.g. {5}
                // before {0, 0}.
                if (leftBytes.length == rightBytes.length) {
                    for (int index = 0; index < leftBytes.length; ++index) {
                        byte leftByte = leftBytes[index];
                        byte rightByte = rightBytes[index];
                        if (leftByte != rightByte) {
                            return leftByte - rightByte;
                        }
                    }

                    return 0;
                }
                return leftBytes.length - rightBytes.length;
            case 2:
                PendingEntry leftPending = (PendingEntry) left;
                PendingEntry rightPending = (PendingEntry) right;
                int leftOffset = leftPending.offset;
                int rightOffset = rightPending.offset;
                return ObjectUtils.m(leftOffset, rightOffset);
            case 3:
                Progression leftRange = (IntRange) left;
                Progression rightRange = (IntRange) right;
                // Ranges are ordered by last minus first, e.g. 1..5 with span 4 against 2..3 with
                // span 1 gives 3, so the shorter span sorts first.
                int leftLength = leftRange.last - leftRange.first;
                int rightLength = rightRange.last - rightRange.first;
                return leftLength - rightLength;
            case 4:
                Key leftKey = (Key) left;
                Key rightKey = (Key) right;
                float leftValue = leftKey.zIndex;
                float rightValue = rightKey.zIndex;
                // Equal zIndex values fall back to the keys' v() values; otherwise Float.compare
                // orders them.
                if (leftValue == rightValue) {
                    return ObjectUtils.m(leftKey.v(), rightKey.v());
                }
                return Float.compare(leftValue, rightValue);
            case 5:
                MeasuredItem leftItem = (MeasuredItem) left;
                MeasuredItem rightItem = (MeasuredItem) right;
                return ObjectUtils.m(leftItem.index, rightItem.index);
            case 6:
                // The result is whatever NodeOrderer.cache.h returns, read as an int.
                return ((Number) NodeOrderer.cache.h(left, right)).intValue();
            default:
                // Each kind other than 0 to 6 orders map entries by the natural order of their
                // keys.
                Map.Entry leftMapEntry = (Map.Entry) left;
                Map.Entry rightMapEntry = (Map.Entry) right;
                Comparable leftMapKey = (Comparable) leftMapEntry.getKey();
                Comparable rightMapKey = (Comparable) rightMapEntry.getKey();
                return leftMapKey.compareTo(rightMapKey);
        }
    }
}

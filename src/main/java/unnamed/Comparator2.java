package unnamed;

import java.util.Comparator;

/**
 * The comparators the build shares, chosen by kind: reading-order comparators of semantics nodes
 * by their bounds (BY_Y left to right, BY_X right to left), rows by their top edge (BY_TOP), and
 * download variants by quality (17) and the natural order of comparable entries (INSTANCE and the
 * other kinds).
 */
public final class Comparator2 implements Comparator {
    /** Natural order of Comparable values (null first). */
    public static final Comparator2 INSTANCE = new Comparator2(0);
    /** Right-to-left reading order of nodes: right edge descending, then top, bottom, left. */
    public static final Comparator2 BY_X = new Comparator2(1);
    /** Left-to-right reading order of nodes: left edge, then top, bottom, right. */
    public static final Comparator2 BY_Y = new Comparator2(2);
    /** Rows (bounds paired with their nodes) by top edge, then bottom edge. */
    public static final Comparator2 BY_TOP = new Comparator2(3);

    public final int kind;

    public Comparator2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (this.kind) {
            case 1: {
                FocusRectResult first = ((NodeChainWalker) a).getPositionInRoot();
                FocusRectResult second = ((NodeChainWalker) b).getPositionInRoot();
                int result = Float.compare(second.right, first.right);
                if (result != 0) return result;
                result = Float.compare(first.top, second.top);
                if (result != 0) return result;
                result = Float.compare(first.bottom, second.bottom);
                return result != 0 ? result : Float.compare(second.left, first.left);
            }
            case 2: {
                FocusRectResult first = ((NodeChainWalker) a).getPositionInRoot();
                FocusRectResult second = ((NodeChainWalker) b).getPositionInRoot();
                int result = Float.compare(first.left, second.left);
                if (result != 0) return result;
                result = Float.compare(first.top, second.top);
                if (result != 0) return result;
                result = Float.compare(first.bottom, second.bottom);
                return result != 0 ? result : Float.compare(first.right, second.right);
            }
            case 3: {
                FocusRectResult first = (FocusRectResult) ((AnalyticsSection) a).first;
                FocusRectResult second = (FocusRectResult) ((AnalyticsSection) b).first;
                int result = Float.compare(first.top, second.top);
                return result != 0 ? result : Float.compare(first.bottom, second.bottom);
            }
            case 17:
                // Download variants by quality, lowest first.
                return Integer.compare(((CompositeKey) a).quality, ((CompositeKey) b).quality);
            default: {
                if (a == b) return 0;
                if (a == null) return -1;
                if (b == null) return 1;
                return ((Comparable) a).compareTo(b);
            }
        }
    }
}

package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The lookahead side of a layout node's coordinator: measured in the lookahead pass, it is the
 * measure scope of the node's policy there, keeps the result (its size and placement) and the
 * alignment-line positions looked up during the pass.
 */
public abstract class LayoutNodeWrapper extends SizedLayoutNode implements Measurable, MeasureScope {
    /** The alignment-line positions queried in this pass. */
    public static final class AlignmentCache {
        public final Map<Object, Integer> positions = new HashMap<>();

        public void record(int position, Object alignmentLine) {
            positions.put(alignmentLine, position);
        }
    }

    /** The coordinator this is the lookahead side of (node and owner name it). */
    public final LayoutNodeRef owner;
    public final LayoutNodeRef node;
    public final AlignmentCache alignmentCache = new AlignmentCache();
    public MetricsSource result;
    /** Packed integer position in the parent (x in the high 32 bits). */
    public long position;
    public int width;
    public int height;
    /** These lookahead coordinates as layout coordinates. */
    public final LayoutCoordinates wrapped = new WrappedLayoutCoordinates(this);

    protected LayoutNodeWrapper(LayoutNodeRef owner) {
        this.owner = owner;
        this.node = owner;
    }

    /**
     * The position of this node in ancestor (packed ints): the sum of the lookahead positions from
     * here up to, not including, ancestor.
     */
    public long localPositionIn(LayoutNodeWrapper ancestor, boolean excludingAgnosticOffset) {
        int x = 0;
        int y = 0;
        for (LayoutNodeRef c = node; c != null; c = c.parent) {
            LayoutNodeWrapper w = c.lookaheadWrapper;
            if (w == ancestor) {
                break;
            }
            long p = w != null ? w.position : c.offset;
            x += (int) (p >> 32);
            y += (int) p;
        }
        return ((long) x << 32) | (y & 0xffffffffL);
    }

    /** The position of alignmentLine in this node, or Integer.MIN_VALUE when it has none. */
    public abstract int getAlignment(SourceHolder alignmentLine);

    /** Forgets the lookahead results of the node. */
    public abstract void resetLookahead();

    /** Keeps the measure result and takes its size (width from getCount, height from getIndex). */
    public static void applyResult(LayoutNodeWrapper base, MetricsSource result) {
        base.result = result;
        base.width = result.getCount();
        base.height = result.getIndex();
        base.setSize(((long) base.width << 32) | (base.height & 0xffffffffL));
    }

    @Override
    public void placeChildren(long position, float zIndex, Parser layerBlock) {
        this.position = position;
        MetricsSource r = result;
        if (r != null) {
            r.reset();
        }
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return owner.getLayoutDirection();
    }

    @Override
    public float getDensity() {
        return owner.getDensity();
    }

    @Override
    public float getFontScale() {
        return owner.getFontScale();
    }
}

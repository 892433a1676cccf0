package unnamed;

import java.util.Map;

/**
 * The result of measuring a layout: its size, alignment lines, rulers and child placement. It is a
 * MetricsSource too, whose count and index are the width and height and whose reset places the
 * children.
 */
public interface LayoutResult extends MetricsSource {
    int getWidth();

    int getHeight();

    Map getAlignmentLines();

    /** The rulers this layout provides, or null. */
    BiActionHandler getHandler();

    /** Callbacks run with the placement, or null. */
    Parser getPrimaryCallback();

    Parser getSecondaryCallback();

    /** Places the children measured for this result. */
    void placeChildren();

    @Override
    default Map getExtras() {
        return getAlignmentLines();
    }

    @Override
    default void reset() {
        placeChildren();
    }

    @Override
    default int getCount() {
        return getWidth();
    }

    @Override
    default int getIndex() {
        return getHeight();
    }
}

package unnamed;

import java.util.List;

/**
 * The measure scope of a subcompose layout as a lazy list sees it: besides density, layout
 * direction and layout(), it composes the content of a slot on demand and returns the
 * Measurables that content emitted.
 */
public interface LazyMeasureScope extends MeasureScope, MeasuringScope {
    /** Composes content into the slot slotId (reusing that slot's composition) and returns its Measurables. */
    List subcompose(Object slotId, Object content);
}

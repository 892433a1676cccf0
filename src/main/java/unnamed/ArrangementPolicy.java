package unnamed;

/** A column arrangement written as arrange(totalSize, scope, sizes, outPositions). */
public interface ArrangementPolicy extends VerticalArrangement {
    void arrange(int totalSize, MeasureScope scope, int[] sizes, int[] outPositions);

    @Override
    default void arrangeVertical(int totalSize, MeasureScope scope, int[] sizes, int[] outPositions) {
        arrange(totalSize, scope, sizes, outPositions);
    }
}

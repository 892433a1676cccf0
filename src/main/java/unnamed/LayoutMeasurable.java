/*
 * Declares ideal, max and min measures, placement, content and spacing.
 */
package unnamed;

public interface LayoutMeasurable {
    int measureIdeal(int i);
    int measureMax(int i);
    int measureMin(int i);
    SizedLayoutNode place(long j);
    Object getContent();
    int getSpacing(int i);
}

package unnamed;

import java.util.Map;

/** One row of a stacked bar chart: its label and the counts of each part, in drawing order. */
public final class ChartSegment {
    public final String label;
    public final Map counts;

    public ChartSegment(String label, Map counts) {
        this.label = label;
        this.counts = counts;
    }
}

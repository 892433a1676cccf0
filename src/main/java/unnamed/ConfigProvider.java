package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small mutable holder shared by several callers, the kind chosen at construction: 0 a card
 * maker over a report builder (addCard), 2 a flow around a FlowBody, 12 a reusable value cell
 * (value), and the long[] form a growing buffer of longs seeded from an array (buffer). The
 * remaining public fields are the slots the other holders keep (f, track, store).
 */
public final class ConfigProvider {
    public final int kind;
    /** The wrapped object: the report builder for kind 0, the flow body for kind 2. */
    public Object f;
    /** A cached value, replaced in place (kind 12). */
    public Object value;
    /** The tracked window of samples, when this holds one. */
    public Object track;
    /** The backing store, when this holds one. */
    public Object store;
    /** The growing long buffer (a GrowableLongArray) of the long[] form. */
    public Object buffer;

    public ConfigProvider(int kind, Object f) {
        this.kind = kind;
        // Kind 12 is created with its initial flag; the cell itself starts empty.
        this.f = kind == 12 ? null : f;
    }

    /** A buffer of longs that starts with the values of extras (none when extras is null). */
    public ConfigProvider(long[] extras) {
        this.kind = 1;
        GrowableLongArray array = new GrowableLongArray(extras == null ? 16 : extras.length + 16);
        if (extras != null) {
            for (long v : extras) {
                array.add(v);
            }
        }
        this.buffer = array;
    }

    /**
     * Adds a titled card to the report (kind 0): a column with a heading, appended to the
     * builder's report, and returns the column for its content.
     */
    public LinearLayout addCard(String title) {
        ReportBuilder builder = (ReportBuilder) this.f;
        LinearLayout card = builder.newColumn();
        card.setTag("report.keepTogether");
        card.setPadding(0, 12, 0, 12);
        TextView heading = builder.createText(title, 17, -15193030, true);
        heading.setPadding(0, 4, 0, 8);
        card.addView(heading, ReportBuilder.matchWrapParams());
        LinearLayout.LayoutParams params = ReportBuilder.matchWrapParams();
        params.topMargin = 25;
        ((LinearLayout) builder.target).addView(card, params);
        return card;
    }
}

/*
 * Picks left and right text alignments once at class load by matching Layout.Alignment constant
 * names.
 */
package unnamed;

import android.text.Layout;

public abstract class TextAlignments {
    public static final Layout.Alignment leftAlignment;
    public static final Layout.Alignment rightAlignment;

    static {
        Layout.Alignment[] alignmentArrValues = Layout.Alignment.values();
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        int length = alignmentArrValues.length;
        Layout.Alignment alignment2 = alignment;
        // Because this matches names instead of naming ALIGN_LEFT or ALIGN_RIGHT directly, any
        // name the platform's enum lacks leaves that field at ALIGN_NORMAL.
        for (int i = 0; i < length; i++) {
            Layout.Alignment alignment3 = alignmentArrValues[i];
            if (ObjectUtils.equal(alignment3.name(), "ALIGN_LEFT")) {
                alignment = alignment3;
            } else if (ObjectUtils.equal(alignment3.name(), "ALIGN_RIGHT")) {
                alignment2 = alignment3;
            }
        }
        leftAlignment = alignment;
        rightAlignment = alignment2;
    }
}

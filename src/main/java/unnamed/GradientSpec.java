/*
 * Immutable value describing a gradient node: a name, a list of entries, a point count, start and
 * end brushes with their sizes, a tile mode, flags and two coordinate pairs. equals and hashCode
 * both cover all fourteen fields.
 */
package unnamed;

import java.util.List;

public final class GradientSpec
extends VectorNodeSpec {
    public final List entries;
    public final Brush endBrush;
    public final float endHeight;
    public final float endWidth;
    public final int flags;
    public final String name;
    public final int nPoints;
    public final Brush startBrush;
    public final float startWidth;
    public final int tileMode;
    public final float x0;
    public final float x1;
    public final float y0;
    public final float y1;

    /**
     * Arguments are stored as given, with no checks or copying, so the entries list stays shared
     * with the caller.
     */
    public GradientSpec(String string2, List list, int n, Brush brush, float f, Brush brush2, float f2, float f3, int n2, int n3, float f4, float f5, float f6, float f7) {
        this.name = string2;
        this.entries = list;
        this.nPoints = n;
        this.startBrush = brush;
        this.startWidth = f;
        this.endBrush = brush2;
        this.endWidth = f2;
        this.endHeight = f3;
        this.tileMode = n2;
        this.flags = n3;
        this.x0 = f4;
        this.y0 = f5;
        this.x1 = f6;
        this.y1 = f7;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object != null) {
                Class otherClass = object.getClass();
                // Exact class match; instances of any other class are never equal.
                if (GradientSpec.class == otherClass) {
                    GradientSpec other = (GradientSpec) object;
                    // Floats are compared with ==, so NaN fields never match and 0.0 equals -0.0.
                    // Brushes and entries go through ArrayEquals.areEqual while name uses equals,
                    // so a null name throws NullPointerException.
                    if (this.name.equals(other.name) && ArrayEquals.areEqual(this.startBrush, other.startBrush)
                            && this.startWidth == other.startWidth && ArrayEquals.areEqual(this.endBrush, other.endBrush)
                            && this.endWidth == other.endWidth && this.endHeight == other.endHeight
                            && this.tileMode == other.tileMode && this.flags == other.flags && this.x0 == other.x0
                            && this.y0 == other.y0 && this.x1 == other.x1 && this.y1 == other.y1
                            && this.nPoints == other.nPoints && ArrayEquals.areEqual(this.entries, other.entries)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // name and entries are dereferenced here, so both must be non-null; a null brush adds 0
        // instead.
        int n = this.name.hashCode() * 31;
        // Each step adds the next field's hash to the running value and multiplies by 31; for
        // example, a null startBrush turns n2 into n2 * 31.
        int n2 = (this.entries.hashCode() + n) * 31;
        Brush startBrush = this.startBrush;
        int n3 = (n2 + (startBrush != null ? startBrush.hashCode() : 0)) * 31;
        int n4 = RecordSupport.hashFloat(this.startWidth, n3, 31);
        Brush endBrush = this.endBrush;
        int n5 = (n4 + (endBrush != null ? endBrush.hashCode() : 0)) * 31;
        int n6 = RecordSupport.hashFloat(this.endWidth, n5, 31);
        int n7 = RecordSupport.hashFloat(this.endHeight, n6, 31);
        int n8 = RecordSupport.hashInt(this.tileMode, n7, 31);
        int n9 = RecordSupport.hashInt(this.flags, n8, 31);
        int n10 = RecordSupport.hashFloat(this.x0, n9, 31);
        int n11 = RecordSupport.hashFloat(this.y0, n10, 31);
        int n12 = RecordSupport.hashFloat(this.x1, n11, 31);
        int n13 = RecordSupport.hashFloat(this.y1, n12, 31);
        // nPoints is added last, with no multiply by 31 after it.
        return Integer.hashCode(this.nPoints) + n13;
    }
}

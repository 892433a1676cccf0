package unnamed;

public final class LabeledRect implements InsetsValue {
    public final String label;
    public final ParcelableMutableState rect;

    /**
     * The label is fixed. The insets live in a mutable holder so setRect can replace them.
     */
    public LabeledRect(InsetValues insetValues, String str) {
        this.label = str;
        this.rect = ApiHelpers.newValueHolder(insetValues);
    }

    /**
     * Every edge ignores density and layout direction and returns the stored value as is.
     */
    @Override // unnamed.InsetsSource
    public final int getBottom(DensityConverter density) {
        return getRect().bottom;
    }

    @Override // unnamed.InsetsSource
    public final int getTop(DensityConverter density) {
        return getRect().top;
    }

    @Override // unnamed.InsetsSource
    public final int getRight(DensityConverter density, LayoutDirection layoutDirection) {
        return getRect().right;
    }

    @Override // unnamed.InsetsSource
    public final int getLeft(DensityConverter density, LayoutDirection layoutDirection) {
        return getRect().left;
    }

    public final InsetValues getRect() {
        return (InsetValues) this.rect.getValue();
    }

    /**
     * Equality compares only the current insets and ignores the label.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LabeledRect)) {
            return false;
        }
        return ObjectUtils.areEqual(getRect(), ((LabeledRect) obj).getRect());
    }

    public final void setRect(InsetValues insetValues) {
        this.rect.setValue(insetValues);
    }

    public final int hashCode() {
        return java.util.Objects.hashCode(getRect());
    }

    /**
     * Example: label "bars" with insets 1, 2, 3, 4 prints bars(left=1, top=2, right=3, bottom=4).
     */
    public final String toString() {
        int i = getRect().left;
        int i2 = getRect().top;
        int i3 = getRect().right;
        int i4 = getRect().bottom;
        return this.label + "(left=" + i + ", top=" + i2 + ", right=" + i3 + ", bottom=" + i4 + ")";
    }
}

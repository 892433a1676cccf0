/*
 * Abstract placeable holding a packed size, with width in the high 32 bits and height in the low
 * 32 bits, and packed constraints. Changing either through its setter reruns recalculate.
 * recalculate clamps the size into the constraints, storing the results in centerX and centerY,
 * and derives the offset that centres the content. placeAt delegates to the subclass's
 * placeChildren.
 */
package unnamed;

public abstract class SizedLayoutNode {
    public long size = 0;
    public long constraints = Defaults4.defaultPacked;
    public int centerX;
    public int centerY;
    public long offset = 0;

    public abstract void placeChildren(long j, float f, Parser parser);

    /** Places the node at position with zIndex and an optional layer block (placeChildren). */
    public final void placeAt(long position, float zIndex, Parser layerBlock) {
        placeChildren(position, zIndex, layerBlock);
    }

    public Object getParentData() {
        return null;
    }

    public final void recalculate() {
        // centerX holds the width clamped to the constraints' width range. For example, width 120
        // with max width 100 gives 100.
        this.centerX = Ranges.clamp((int) (this.size >> 32), ConstraintMath.minWidth(this.constraints), ConstraintMath.maxWidth(this.constraints));
        this.centerY = Ranges.clamp((int) (this.size & 4294967295L), ConstraintMath.minHeight(this.constraints), ConstraintMath.maxHeight(this.constraints));
        // Half the difference between the clamped and the raw width. For 100 and 120 this gives
        // -10, so the offset's high half is -10.
        int w = (this.centerX - ((int) (this.size >> 32))) / 2;
        // The y half is masked to 32 bits so a negative value does not spill into the x bits. For
        // height 40 with min height 50, the y half is (50-40)/2 = 5.
        this.offset = (((long) ((this.centerY - ((int) (this.size & 4294967295L))) / 2)) & 4294967295L) | (((long) w) << 32);
    }

    public final void setSize(long size) {
        // recalculate runs only when the size actually changes.
        if (!PackedSizes.isEqual(this.size, size)) {
            this.size = size;
            recalculate();
        }
    }

    public final void setConstraints(long constraints) {
        if (!ConstraintMath.isSamePacked(this.constraints, constraints)) {
            this.constraints = constraints;
            recalculate();
        }
    }

    public int getHeight() {
        return (int) (this.size & 4294967295L);
    }

    public int getWidth() {
        return (int) (this.size >> 32);
    }
}

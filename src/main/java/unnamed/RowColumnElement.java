/*
 * Modifier element that configures a RowColumnNode from an arrangement and two callbacks. The node
 * is always built and reconfigured with the fixed DEFAULT_SPACING, true, null and Horizontal.
 * create copies the three fields into a new node. update refreshes them on an existing node and
 * reports to reconfigure whether the arrangement changed. equals and hashCode cover the three
 * fields.
 */
package unnamed;

public final class RowColumnElement extends ModifierNodeElement {
    /**
     * This single shared instance is passed to every node this element creates or updates.
     */
    public static final IndexedLambda DEFAULT_SPACING = new IndexedLambda(24, (byte) 0);

    public final TargetState arrangement;
    public final ElementCallback primary;
    public final ElementCallback secondary;

    public RowColumnElement(TargetState arrangement, ElementCallback primary, ElementCallback secondary) {
        this.arrangement = arrangement;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final ModifierNode create() {
        RowColumnNode rowColumnNode = new RowColumnNode(DEFAULT_SPACING, true, null, Orientation.Horizontal);
        rowColumnNode.arrangement = this.arrangement;
        rowColumnNode.primary = this.primary;
        rowColumnNode.secondary = this.secondary;
        return rowColumnNode;
    }

    @Override
    public final void update(ModifierNode node) {
        RowColumnNode rowColumnNode = (RowColumnNode) node;
        // Only a change of arrangement sets this flag. New callbacks are assigned without raising
        // it.
        boolean arrangementChange = false;

        TargetState arrangementNode = rowColumnNode.arrangement;
        TargetState newArrangementNode = this.arrangement;

        // The arrangement is replaced only when it differs, so an equal instance already on the
        // node stays in place.
        if (!ArrayEquals.areEqual(arrangementNode, newArrangementNode)) {
            rowColumnNode.arrangement = newArrangementNode;
            arrangementChange = true;
        }

        // The callbacks are written on every update, even when they are equal to the ones already
        // on the node.
        rowColumnNode.primary = this.primary;
        rowColumnNode.secondary = this.secondary;

        rowColumnNode.reconfigure(DEFAULT_SPACING, true, null, Orientation.Horizontal, arrangementChange);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The exact class is compared, so instances of any other class never match.
        if (other == null || RowColumnElement.class != other.getClass()) {
            return false;
        }
        RowColumnElement that = (RowColumnElement) other;

        if (!ArrayEquals.areEqual(this.arrangement, that.arrangement)) {
            return false;
        }

        if (!ArrayEquals.areEqual(this.primary, that.primary)) {
            return false;
        }

        return ArrayEquals.areEqual(this.secondary, that.secondary);
    }

    @Override
    public final int hashCode() {
        // The constant terms are the same for every instance, so the hash still follows equals,
        // which compares only the three fields. A null arrangement or callback makes hashCode
        // throw.
        int hash = this.arrangement.hashCode();
        hash = hash * 31 + Orientation.Horizontal.hashCode();
        hash = hash * 31 + Boolean.hashCode(true);
        hash = hash * 31; // the null argument hashes to 0
        hash = hash * 31 + Boolean.hashCode(false);
        hash = hash * 31 + this.primary.hashCode();
        hash = hash * 31 + this.secondary.hashCode();
        hash = hash * 31 + Boolean.hashCode(false);

        return hash;
    }
}

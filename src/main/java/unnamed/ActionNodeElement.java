/*
 * Holds seven values as an immutable modifier element that either builds an ActionNode from them
 * or pushes them into an existing node. createNode makes a fresh node, and updateNode reapplies
 * the same seven values to a node it is given. equals and hashCode both cover all seven fields, so
 * two elements built from equal values count as the same element.
 */
package unnamed;

final class ActionNodeElement extends ModifierNodeElement {
    public final EventChannel primaryKey;
    public final MeasurePolicy policy;
    public final boolean enabledFlag;
    public final boolean visibleFlag;
    public final String label;
    public final Role mode;
    public final Action level;

    @Override
    public final ModifierNode createNode() {
        return new ActionNode(
                primaryKey,
                policy,
                enabledFlag,
                visibleFlag,
                label,
                mode,
                level);
    }

    /**
     * The cast assumes the node is an ActionNode; a node of any other type throws
     * ClassCastException.
     */
    @Override
    public final void updateNode(ModifierNode modifierNode) {
        ((ActionNode) modifierNode)
                .applyState(
                        primaryKey,
                        policy,
                        enabledFlag,
                        visibleFlag,
                        label,
                        mode,
                        level);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Only an object of exactly this runtime class can be equal; null or any other class
            // gives false.
            if (other != null && ActionNodeElement.class == other.getClass()) {
                ActionNodeElement that = (ActionNodeElement) other;
                // Reference fields go through ObjectUtils.equal. The booleans and level use ==, so
                // level is compared by identity, which matches hashCode using level's own hash.
                return ObjectUtils.equal(primaryKey, that.primaryKey)
                        && ObjectUtils.equal(policy, that.policy)
                        && enabledFlag == that.enabledFlag
                        && visibleFlag == that.visibleFlag
                        && ObjectUtils.equal(label, that.label)
                        && ObjectUtils.equal(mode, that.mode)
                        && level == that.level;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields into a running value multiplied by 31, with each null field adding 0.
        // Format.combine folds in the two booleans, and mode adds the hash of its value field.
        // level has no null check here, so it must be non-null for hashing.
        return ((((Format.combine(
                                Format.combine(
                                        (((primaryKey != null
                                        ? primaryKey.hashCode()
                                        : 0) * 31)
                                        + (policy != null
                                        ? policy.hashCode()
                                        : 0))
                                        * 31,
                                        31,
                                        enabledFlag),
                                31,
                                visibleFlag)
                        + (label != null
                        ? label.hashCode()
                        : 0))
                        * 31)
                        + (mode != null
                        ? Integer.hashCode(mode.value)
                        : 0))
                        * 31)
                + level.hashCode();
    }

    public ActionNodeElement(
            EventChannel primaryKey,
            MeasurePolicy policy,
            boolean enabledFlag,
            boolean visibleFlag,
            String label,
            Role mode,
            Action level) {
        this.primaryKey = primaryKey;
        this.policy = policy;
        this.enabledFlag = enabledFlag;
        this.visibleFlag = visibleFlag;
        this.label = label;
        this.mode = mode;
        this.level = level;
    }
}

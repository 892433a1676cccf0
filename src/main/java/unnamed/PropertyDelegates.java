package unnamed;

/**
 * The property references of the semantics properties (the same table as
 * SemanticsPropertyTable.delegatedProperties), in declared order.
 */
public final class PropertyDelegates {
    public static final PropertyRef[] properties = SemanticsPropertyTable.delegatedProperties;

    private PropertyDelegates() {
    }
}

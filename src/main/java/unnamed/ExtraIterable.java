package unnamed;

/**
 * The virtual methods of a class, read from its class_data after the direct methods.
 */
public final class ExtraIterable extends MemberIterable {
    public ExtraIterable(ResourceEntry classDef, BucketSpec annotations, int offset, NegatedFlagSpec restrictions) {
        super(classDef, annotations, offset, restrictions, 2);
    }
}

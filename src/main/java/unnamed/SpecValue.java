package unnamed;

/**
 * One list of an annotations directory, usable for fields, methods or parameters alike.
 */
public interface SpecValue extends BucketBound, RangeBound {
}

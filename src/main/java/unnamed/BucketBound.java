package unnamed;

/**
 * The field annotations of an annotations directory, looked up by field index.
 */
public interface BucketBound extends ValueResolver {
}

package unnamed;

/**
 * The method or parameter annotations of an annotations directory, looked up by method index.
 */
public interface RangeBound extends ValueResolver {
}

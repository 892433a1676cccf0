package unnamed;

/**
 * A reference from dex code to a pool item: a string, type, field, method, method prototype,
 * call site or method handle. ReferenceTypes tells the kinds apart.
 */
public interface Result {
}

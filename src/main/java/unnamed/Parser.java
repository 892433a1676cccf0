package unnamed;

/**
 * Converts one value to another, with untyped input and result.
 */
public interface Parser extends BaseConverter {
    Object parse(Object v);
}

package unnamed;

/**
 * Converts one value to another, with untyped input and result.
 */
public interface Parser extends BaseConverter {
    default Object parse(Object v) { return invoke(v); }
    default Object invoke(Object v) { return parse(v); }
    default Object apply(Object v) { return invoke(v); }
}

package unnamed;

/**
 * Converts one value to another, with untyped input and result.
 */
public interface Parser extends BaseConverter {
    default Object parse(Object v) { return invoke(v); }
    default Object invoke(Object v) { return parse(v); }
    default Object apply(Object v) { return invoke(v); }
    /** Same as invoke, under the name value formatters (joinToString's transform) use. */
    default Object format(Object v) { return invoke(v); }
    /** Hands v to this function when it is used as a sink (e.g. of a list of picked items). */
    default Object accept(Object v) { return invoke(v); }
}

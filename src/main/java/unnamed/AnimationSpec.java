package unnamed;

/** How a value animates: made concrete for vectors through the value's converter. */
public interface AnimationSpec {
    VectorizedSpec vectorize(FunctionPair converter);
}

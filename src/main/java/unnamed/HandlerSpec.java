package unnamed;

/** The animation spec of a fling handler, made density-aware by the composition's density. */
public interface HandlerSpec {
}

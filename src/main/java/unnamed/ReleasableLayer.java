package unnamed;

/** A graphics layer whose recording and resources are freed by release. */
public interface ReleasableLayer extends Releasable {
}

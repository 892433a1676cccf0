package unnamed;

/** The source a TargetHolder points at; holders keep it only to hand it on. */
public interface TargetSource {
}

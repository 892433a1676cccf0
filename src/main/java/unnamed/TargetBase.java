package unnamed;

/** The base of the wrappers that carry an animation target (see TargetWrapper). */
public abstract class TargetBase {
}

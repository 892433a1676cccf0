package unnamed;

/** Base of the fallback marker types; holds nothing itself. */
public abstract class FallbackBase {
}

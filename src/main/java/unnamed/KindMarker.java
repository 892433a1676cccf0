package unnamed;

/**
 * Marks the constructor overload that callers use only to get a default instance; no value of
 * this type is ever made, so callers pass null.
 */
public final class KindMarker {
    private KindMarker() {
    }
}

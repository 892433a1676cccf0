package unnamed;

/** Something that resolves a value when asked (a deferred source). */
public interface ScopeSource {
    Object resolve();
}

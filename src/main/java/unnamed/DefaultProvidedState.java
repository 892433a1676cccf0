package unnamed;

/** The state a composition local provides by default (DefaultLocalProvider case 24): a new one per call. */
public final class DefaultProvidedState {
}

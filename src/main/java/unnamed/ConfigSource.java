package unnamed;

/**
 * A function of one argument (the build's copy of Kotlin's Function1): value-change callbacks,
 * observers, dispose effects and label makers all take one value and return a result.
 */
public interface ConfigSource {
    Object invoke(Object value);
}

package unnamed;

/**
 * A state holder that also exposes its current value as an EqualityChecker.
 */
public interface CurrentStateSource extends fg1 {
    EqualityChecker currentState();
}

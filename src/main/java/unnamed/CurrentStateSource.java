/*
 * Mutable state that can also hand out its current value as an EqualityChecker.
 */
package unnamed;

public interface CurrentStateSource extends MutableState {
    EqualityChecker currentState();
}

/*
 * Callback contract: a start notice, then events that carry an int and a value.
 */
package unnamed;

public interface Listener3 {
    void onStart();

    void onEvent(int i, Object value);
}

/*
 * Two-argument result listener; set only forwards its arguments to onResult.
 */
package unnamed;

public interface ResultCallback {
    void onResult(AccessibilityKey accessibilityKey, Object value);
    default void set(AccessibilityKey key, Object value) { onResult(key, value); }
}

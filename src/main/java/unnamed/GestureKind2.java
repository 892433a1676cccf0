/*
 * Four enum constants with ordinals 0 to 3 in declaration order.
 */
package unnamed;

public enum GestureKind2 {
    Up,
    Drag,
    Timeout,
    Cancel
}

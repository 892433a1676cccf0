/*
 * Wraps an int type with value equality and a readable name.
 */
package unnamed;

public final class InputSourceType {

    public final int type;

    public InputSourceType(int type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof InputSourceType) && this.type == ((InputSourceType) other).type;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(type);
    }

    @Override
    public final String toString() {
        int i = this.type;
        // 1 prints "Touch", 2 prints "Keyboard", and every other value prints "Error".
        return i != 1 ? (i != 2 ? "Error" : "Keyboard") : "Touch";
    }
}

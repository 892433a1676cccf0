package unnamed;

/**
 * A type reference held as its descriptor text.
 */
public abstract class TypeRef implements Result, Comparable {
    public abstract String getText();

    @Override
    public int compareTo(Object other) {
        return getText().compareTo(((TypeRef) other).getText());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeRef && getText().equals(((TypeRef) other).getText());
    }

    @Override
    public int hashCode() {
        return getText().hashCode();
    }

    @Override
    public String toString() {
        return getText();
    }
}

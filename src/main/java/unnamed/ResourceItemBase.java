package unnamed;

/**
 * A string reference: its value is the string it names. Subclasses supply the string under
 * getString, getText or getTitle; references compare and hash by that string.
 */
public abstract class ResourceItemBase implements Result, CharSequence, Comparable {
    public String getString() {
        return getText();
    }

    public String getText() {
        return getTitle();
    }

    public String getTitle() {
        return null;
    }

    @Override
    public int length() {
        return getString().length();
    }

    @Override
    public char charAt(int index) {
        return getString().charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return getString().subSequence(start, end);
    }

    @Override
    public int compareTo(Object other) {
        return getString().compareTo(((ResourceItemBase) other).getString());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceItemBase && getString().equals(((ResourceItemBase) other).getString());
    }

    @Override
    public int hashCode() {
        return getString().hashCode();
    }

    @Override
    public String toString() {
        return getString();
    }
}

package unnamed;

/** Edit command that deletes all the text. */
public final class t00 implements ga0 {
    @Override
    public void a(EditBuffer buffer) {
        buffer.replace(0, buffer.length(), "");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof t00;
    }

    @Override
    public int hashCode() {
        return t00.class.hashCode();
    }

    @Override
    public String toString() {
        return "DeleteAllCommand()";
    }
}

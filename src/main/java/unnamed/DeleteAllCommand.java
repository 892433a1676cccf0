package unnamed;

/** Edit command that deletes all the text. */
public final class DeleteAllCommand implements EditCommand {
    @Override
    public void a(EditBuffer buffer) {
        buffer.replace(0, buffer.length(), "");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DeleteAllCommand;
    }

    @Override
    public int hashCode() {
        return DeleteAllCommand.class.hashCode();
    }

    @Override
    public String toString() {
        return "DeleteAllCommand()";
    }
}

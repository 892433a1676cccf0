package unnamed;

/** An edit an input method asks for (commit text, set selection, delete...), applied to an {@link EditBuffer}. */
public interface EditCommand {
    void a(EditBuffer buffer);
}

package unnamed;

/**
 * What the debug info knows about a register that holds no named local variable yet.
 */
public interface Unresolved {
    String getDescription();

    int getKind();

    String getName();

    int getSize();

    String getTag();
}

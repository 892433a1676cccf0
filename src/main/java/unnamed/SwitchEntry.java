package unnamed;

/**
 * One entry of a switch payload of a method being built: the key and the branch offset taken for
 * it.
 */
public interface SwitchEntry {
    int getKey();

    int getOffset();
}

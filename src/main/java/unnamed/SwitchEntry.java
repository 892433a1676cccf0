package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by ReferenceOffset.
 */
public interface SwitchEntry {
    int getKey();

    int getOffset();
}

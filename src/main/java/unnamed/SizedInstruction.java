package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by IndexedFormatInstruction.
 */
public interface SizedInstruction {
    int getCount();

    FormatKind getFormat();

    int getKind();
}

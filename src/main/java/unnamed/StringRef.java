package unnamed;

/**
 * The set-source-file debug item: the code from its address on comes from the named source file
 * (null when the item clears it).
 */
public final class StringRef extends AddressedItem implements ReportSource {
    public final String sourceFile;

    public StringRef(String sourceFile, int codeAddress) {
        super(codeAddress);
        this.sourceFile = sourceFile;
    }

    @Override
    public int getDebugItemType() {
        return 9;
    }

    /** The source file name. */
    @Override
    public String getTitle() {
        return sourceFile;
    }

    /** The source file name as a string reference, or null. */
    @Override
    public ResourceItemBase getPlan() {
        return sourceFile == null ? null : new TextValue(sourceFile);
    }
}

package unnamed;

/** A backup file read for import: its text and what parsing it against the current settings gave. */
public final class ImportedBackup {
    public final String text;
    public final Object parsed;

    public ImportedBackup(String text, Object parsed) {
        this.text = text;
        this.parsed = parsed;
    }
}

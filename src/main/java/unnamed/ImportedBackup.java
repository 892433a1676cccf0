package unnamed;

/**
 * A backup file read for import: its text and what parsing it against the current settings gave;
 * as a pair, first is the text and second the parsed payload.
 */
public final class ImportedBackup extends AnalyticsSection {
    public final String text;
    public final Object parsed;

    public ImportedBackup(String text, Object parsed) {
        super(text, parsed);
        this.text = text;
        this.parsed = parsed;
    }
}

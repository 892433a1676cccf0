package unnamed;

/** The page of the backup screen: overview, export, import, then the preview of an imported file. */
public enum BackupMode {
    OVERVIEW,
    EXPORT,
    IMPORT,
    PREVIEW
}

package unnamed;

/** Where the download-directory pick stands: nothing pending, or the system picker is open. */
public enum DirectoryState {
    IDLE,
    PICKING
}

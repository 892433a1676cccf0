package unnamed;

/** Writes entries to the system clipboard; a null entry clears it. */
public interface Clipboard {
    void setClip(ClipEntry clipEntry);
}

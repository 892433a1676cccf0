package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A text file kept in a private directory, read whole and replaced atomically (written to a
 * temporary sibling, synced, then renamed over the old file): the automation action ledger.
 */
public final class LedgerStore {
    public final File file;

    /** For the drag-and-drop form (kind 15): the platform drag event it carries; null otherwise. */
    public final android.view.DragEvent dragEvent;

    /**
     * The drag-and-drop form: the event of one drag step (kind 15) as the drop targets receive it;
     * it has no file.
     */
    public LedgerStore(int kind, android.view.DragEvent event) {
        this.file = null;
        this.dragEvent = event;
    }

    /** kind picks the file inside dir; 5 is the automation send ledger. */
    public LedgerStore(File dir, int kind) {
        String name;
        switch (kind) {
            case 5:
                name = "xai/automation-ledger-v1.json";
                break;
            default:
                name = "xai/store-" + kind + ".dat";
                break;
        }
        this.file = new File(dir, name);
        this.dragEvent = null;
    }

    /** The whole file as UTF-8 text, or null when it does not exist yet. */
    public String readText() throws IOException {
        if (!file.isFile()) {
            return null;
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Replaces the file with text; a reader sees either the old or the new content. */
    public void writeAtomically(String text) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs() && !parent.isDirectory()) {
            throw new IOException("Cannot create " + parent);
        }
        File tmp = new File(parent, file.getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
            out.getFD().sync();
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("Cannot replace " + file);
        }
    }
}

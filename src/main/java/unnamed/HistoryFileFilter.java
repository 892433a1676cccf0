package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Accepts the chat history files of a history directory: regular files named by a hex hash with ".bin". */
public final class HistoryFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return file.isFile() && file.getName().matches("[0-9a-fA-F]{8,128}\\.bin");
    }
}

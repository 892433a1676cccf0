package unnamed;

import java.util.List;

/**
 * The read contract of a dex-parser item view; implemented by ResourceEntry.
 */
public interface ClassData {
    Iterable getEntries();

    int getFlags();

    Iterable getKeys();

    String getName();

    String getParentName();

    List getReferences();

    Iterable getValues();
}

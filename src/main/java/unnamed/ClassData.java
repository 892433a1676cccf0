package unnamed;

import java.util.List;

/**
 * A class defined in a dex file: its type (getName), access flags, superclass (getParentName),
 * interfaces (getReferences), static fields (getKeys), instance fields (getValues) and methods
 * (getEntries).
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

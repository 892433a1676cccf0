package unnamed;

/**
 * Told when an entry leaves a linked map, so an iterator walking the entries can step past it
 * (the supported-iterator part of a safe iterable map).
 */
public abstract class EntryRemovalListener {
    public abstract void onEntryRemoved(LinkedEntry entry);
}

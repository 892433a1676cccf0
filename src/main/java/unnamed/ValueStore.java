package unnamed;

import java.util.Map;

/**
 * Saved instance state of a composition, by key: values restored from a previous instance are
 * consumed once, and registered providers supply the values to save next time.
 */
public interface ValueStore extends RuleContext {
    /** Registers provider to be asked for the value saved under key; the entry unregisters it. */
    RegistryEntry createHandle(String key, Provider3 provider);

    /** The values the registered providers hold now, by key. */
    Map snapshotEntries();

    /** The value restored under key, removed so that it is given out only once; null when none. */
    Object lookupValue(String key);
}

package unnamed;

import java.util.LinkedHashMap;

/** A keyed cache and the lock its readers and writers hold. */
public final class StoreHolder {
    public final Object lock = new Object();
    public final LinkedHashMap entries = new LinkedHashMap();
}

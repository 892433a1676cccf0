package unnamed;

/** The monitor a shared cache is locked on while its entries are read or changed. */
public final class CacheLock {
}

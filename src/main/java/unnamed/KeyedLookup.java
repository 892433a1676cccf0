/*
 * Answers whether a keyed configuration entry is active by resolving the key through two maps held
 * by the owner.
 */
package unnamed;

public final class KeyedLookup {
    public final Owner2 owner;
    public final Object key;
    public final int mode;

    public KeyedLookup(Owner2 owner, Object key, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.key = key;
    }

    /**
     * Maps key to a Key through owner.keys, then to its ConfigHolder through owner.holders;
     * returns null when the first map has no entry.
     */
    public ConfigHolder resolve() {
        Key found = this.owner.keys.get(this.key);
        if (found != null) {
            return this.owner.holders.get(found);
        }
        return null;
    }

    /**
     * Mode 0 always reports true; other modes report true unless a holder exists with a non-null
     * pending flag, and then that flag's isSet() decides.
     */
    public final boolean isActive() {
        ConfigHolder holder;
        boolean z = true;
        switch (this.mode) {
            default:
                holder = this.resolve();
                if (holder != null) {
                    Flag pending = holder.pending;
                    if (pending != null) {
                        z = pending.isSet();
                    }
                }
                return z;
            case 0:
                return z;
        }
    }

    private final void doNothing() {
    }
}

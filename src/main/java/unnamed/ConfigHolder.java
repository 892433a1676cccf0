/*
 * Mutable holder that groups a payload, listener, loader, lock and several status flags, with no
 * behaviour of its own.
 */
package unnamed;

public final class ConfigHolder {
    public Object payload;
    public Session listener;
    public BiActionHandler loader;
    public boolean ready;
    public boolean active;
    public ParcelableMutableState lock;
    public Flag pending;
    public boolean closed;
}

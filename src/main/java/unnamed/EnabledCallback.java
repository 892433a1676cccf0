package unnamed;

/** A callback with an enabled flag; subclasses react to each change through setEnabled. */
public abstract class EnabledCallback {
    public boolean enabled = true;

    public abstract void setEnabled(boolean enabled);

    public boolean isEnabled() {
        return enabled;
    }
}

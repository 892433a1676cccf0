package unnamed;

/**
 * A switch of the automation panel's draft settings: the draft key it writes ("true" or "false")
 * and whether switching it on switches off the other keys of its group.
 */
public final class PreviewConfig {
    public final String key;
    public final boolean exclusive;

    public PreviewConfig(String key, boolean exclusive) {
        this.key = key;
        this.exclusive = exclusive;
    }
}

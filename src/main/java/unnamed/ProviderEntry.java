package unnamed;

/** A model provider preset: its id, the name shown, its protocol and its default API endpoint. */
public final class ProviderEntry {
    public final String id;
    public final String label;
    /** The same as label. */
    public final String displayName;
    public final String protocol;
    public final String endpoint;

    public ProviderEntry(String id, String label, String protocol, String endpoint) {
        this.id = id;
        this.label = label;
        this.displayName = label;
        this.protocol = protocol;
        this.endpoint = endpoint;
    }
}

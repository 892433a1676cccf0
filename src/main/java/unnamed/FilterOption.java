package unnamed;

/** A known value of a preset field, with its label and a short description. */
public final class FilterOption {
    public final String value;
    /** The same as value. */
    public final String key;
    public final String label;
    public final String description;

    public FilterOption(String value, String label, String description) {
        this.value = value;
        this.key = value;
        this.label = label;
        this.description = description;
    }
}

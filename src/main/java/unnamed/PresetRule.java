package unnamed;

/** A named preset of a field: the value it applies (tokens, one a line), its label and what it does. */
public final class PresetRule {
    public final String tokens;
    public final String label;
    public final String description;

    public PresetRule(String tokens, String label, String description) {
        this.tokens = tokens;
        this.label = label;
        this.description = description;
    }
}

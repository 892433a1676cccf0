package unnamed;

/**
 * What StatusLinkResolver reads from a post: primary is the status id, secondary its canonical
 * link, tertiary the author's display name and quaternary the text; "" where unknown.
 */
public final class StatusDetails {
    public final String primary;
    public final String secondary;
    public final String tertiary;
    public final String quaternary;

    public StatusDetails(String primary, String secondary, String tertiary, String quaternary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }
}

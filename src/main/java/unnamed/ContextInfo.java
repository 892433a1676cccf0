package unnamed;

/**
 * The user's own context for the AI analysis of their browsing: the purpose they browse for and
 * their feedback on earlier portraits (both may be empty).
 */
public final class ContextInfo {
    public final String purpose;
    public final String feedback;
    /** The same as purpose. */
    public final String primaryText;
    /** The same as feedback. */
    public final String secondaryText;

    public ContextInfo(String purpose, String feedback) {
        this.purpose = purpose == null ? "" : purpose;
        this.feedback = feedback == null ? "" : feedback;
        this.primaryText = this.purpose;
        this.secondaryText = this.feedback;
    }

    public boolean isEmpty() {
        return purpose.isEmpty() && feedback.isEmpty();
    }
}

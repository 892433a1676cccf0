package unnamed;

/** One finding of the browsing report: what it says, what it rests on and where it stops. */
public final class InsightCard {
    public final String key;
    public final String title;
    public final String text;
    /** The same as text. */
    public final String summary;
    public final String evidence;
    public final String limits;
    /** The same as limits. */
    public final String caveat;
    /** The same as key, text and limits, under the names the analysis document uses. */
    public final String id, observation, limitation;

    public InsightCard(String key, String title, String text, String evidence, String limits) {
        this.key = key;
        this.title = title;
        this.text = text;
        this.summary = text;
        this.evidence = evidence;
        this.limits = limits;
        this.caveat = limits;
        this.id = key;
        this.observation = text;
        this.limitation = limits;
    }
}

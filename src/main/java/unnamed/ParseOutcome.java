package unnamed;

/** A validated third-party parser reply: the raw body and its parsed fields and links. */
public final class ParseOutcome {
    public final String body;
    public final ResponseParser parsed;

    public ParseOutcome(String body, ResponseParser parsed) {
        this.body = body;
        this.parsed = parsed;
    }

    /** Parses body; a body that is not a JSON object throws. */
    public static ParseOutcome of(String body) {
        return new ParseOutcome(body, ResponseParser.parse(body));
    }
}

package unnamed;

/** A parsed third-party response sample handed to the download plan step: its fields and links. */
public final class ParseResult {
    public final ResponseParser body;

    public ParseResult(ResponseParser body) {
        this.body = body;
    }
}

package unnamed;

/** A named marker object that the coroutine machinery hands back as a token (Kotlin's Symbol). */
public final class NoValueMarker {
    public final String symbol;

    public NoValueMarker(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return '<' + this.symbol + '>';
    }
}

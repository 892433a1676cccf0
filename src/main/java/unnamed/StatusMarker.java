package unnamed;

/** A WebSocket close status: its code (1000 normal closure, 1002 protocol error, 1007 bad data, 1008 policy violation). */
public final class StatusMarker {
    public final int code;

    public StatusMarker(int code) {
        if (code < 1000 || code >= 5000 || (code >= 1004 && code <= 1006) || (code >= 1015 && code <= 2999)) {
            throw new IllegalArgumentException("invalid close code: " + code);
        }
        this.code = code;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StatusMarker && ((StatusMarker) other).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return "close code " + code;
    }
}

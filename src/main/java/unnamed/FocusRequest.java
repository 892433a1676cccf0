package unnamed;

/** A request to move focus in a direction (a FocusMove value). */
public final class FocusRequest {
    public final int direction;

    public FocusRequest(int direction) {
        this.direction = direction;
    }
}

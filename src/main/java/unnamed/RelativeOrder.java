package unnamed;

/** Orders a position against a box by both axes: the vertical order decides, and the horizontal one when on the same line. */
public final class RelativeOrder {
    private RelativeOrder() {
    }

    public static RelativePosition compare(RelativePosition horizontal, RelativePosition vertical) {
        switch (vertical) {
            case BEFORE:
                return RelativePosition.BEFORE;
            case AFTER:
                return RelativePosition.AFTER;
            default:
                return horizontal;
        }
    }
}

/*
 * Parser whose invoke does one of two things by kind. Kinds 0 to 3 cast the value to FocusNode and
 * return moveFocus(argument); any other kind applies the current snapshot and returns
 * Unit.INSTANCE.
 */
package unnamed;

public final class DispatchFunction implements Parser {
    public final int kind;
    public final int argument;

    /**
     * Fixes kind at 4, so invoke always takes the snapshot branch.
     */
    public DispatchFunction(ObserverOwner owner, int argument) {
        this.kind = 4;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        int argument = this.argument;
        switch (kind) {
            case 0:
                return ((FocusNode) value).moveFocus(argument);
            case 1:
                return ((FocusNode) value).moveFocus(argument);
            case 2:
                return ((FocusNode) value).moveFocus(argument);
            case 3:
                return ((FocusNode) value).moveFocus(argument);
            default:
                // With no current snapshot, null is passed both as the snapshot and as the
                // observer.
                SnapshotBase snapshot = ComposeHelper.current();
                Parser observer = snapshot != null ? snapshot.getRoot() : null;
                ComposeHelper.apply(snapshot, ComposeHelper.idOf(snapshot), observer);
                return Unit.INSTANCE;
        }
    }

    public DispatchFunction(int argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }
}

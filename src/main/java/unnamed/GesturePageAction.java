package unnamed;

/** Opens one sub-page of the gesture settings: 0 long press, 1 double tap, 2 detection width. */
public final class GesturePageAction implements Action {
    public final MutableState page;
    public final int target;

    public GesturePageAction(MutableState page, int target) {
        this.page = page;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        page.setValue(target == 0 ? "long" : target == 1 ? "double" : "width");
        return Unit.INSTANCE;
    }
}

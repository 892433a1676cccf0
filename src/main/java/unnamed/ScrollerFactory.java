package unnamed;

/** Makes a state on first composition, by kind: 13 a text field's scroll state along an axis. */
public final class ScrollerFactory implements Action {
    public final int kind;
    public final Object arg;

    public ScrollerFactory(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Object invoke() {
        return new ScrollPosition((Orientation) this.arg);
    }
}

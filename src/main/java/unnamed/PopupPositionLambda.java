package unnamed;

/** Hands the popup host the size of its content each time the content is placed. */
public final class PopupPositionLambda implements Parser {
    public final PopupHost target;
    public final int kind;

    public PopupPositionLambda(PopupHost target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object parse(Object coordinates) {
        target.setPopupContentSize(((LayoutCoordinates) coordinates).getSize());
        return Unit.INSTANCE;
    }
}

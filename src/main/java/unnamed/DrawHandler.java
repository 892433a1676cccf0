package unnamed;

/**
 * A draw-behind block chosen by kind, drawn for an owner: an owner that draws itself
 * (a DrawCallback) draws into the scope; kind 15 is the selection highlight pass of a selection
 * manager, which has nothing of its own to paint.
 */
public final class DrawHandler implements DrawCallback {
    public final int kind;
    public final Object owner;

    public DrawHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onDraw(DrawContentDelegate scope) {
        if (owner instanceof DrawCallback) {
            ((DrawCallback) owner).onDraw(scope);
        }
    }
}

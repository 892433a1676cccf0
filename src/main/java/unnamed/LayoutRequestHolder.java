package unnamed;

/**
 * The draw block of a coordinator: run while its reads are observed, it draws the coordinator's
 * layout node (its draw modifiers, then its children) onto the canvas the coordinator holds for
 * the current draw.
 */
public final class LayoutRequestHolder implements Action {
    public final LayoutNodeRef coordinator;
    public final CanvasDrawScope drawScope;

    public LayoutRequestHolder(LayoutNodeRef coordinator) {
        this.coordinator = coordinator;
        this.drawScope = new CanvasDrawScope();
    }

    @Override
    public Object invoke() {
        CanvasOps canvas = coordinator.canvas;
        if (canvas != null) {
            coordinator.node.draw(canvas, drawScope);
        }
        return Unit.INSTANCE;
    }
}

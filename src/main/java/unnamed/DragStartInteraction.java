package unnamed;

/** The drag-start interaction. */
public final class DragStartInteraction implements Provider2 {
}

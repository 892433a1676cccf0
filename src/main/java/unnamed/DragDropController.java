package unnamed;

/** The drag-and-drop manager of a compose view: it receives the platform drag events of the view. */
public interface DragDropController {
}

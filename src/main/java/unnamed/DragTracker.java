package unnamed;

public class DragTracker {
}

package unnamed;

public class DragObserverRef {
}

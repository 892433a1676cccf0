package unnamed;

public class CursorDragObserver {
}

package unnamed;

public interface DragGestureListener {
}

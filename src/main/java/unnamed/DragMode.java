package unnamed;

public class DragMode {
}

package unnamed;

public class DragEventSink {
}

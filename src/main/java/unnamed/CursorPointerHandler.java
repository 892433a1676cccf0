package unnamed;

public class CursorPointerHandler {
}

package unnamed;

public class CursorPosition {
}

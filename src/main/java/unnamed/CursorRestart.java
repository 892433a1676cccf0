package unnamed;

public class CursorRestart {
}

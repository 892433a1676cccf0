package unnamed;

public class CursorAnchorCompat {
}

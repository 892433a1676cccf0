package unnamed;

public class TextActionModeCallback2 {
}

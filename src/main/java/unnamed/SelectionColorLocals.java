package unnamed;

public class SelectionColorLocals {
}

package unnamed;

public class SelectionLocals {
}

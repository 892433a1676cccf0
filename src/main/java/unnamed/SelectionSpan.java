package unnamed;

public class SelectionSpan {
}

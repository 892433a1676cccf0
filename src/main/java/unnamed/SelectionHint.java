package unnamed;

public class SelectionHint {
}

package unnamed;

public class SelectionRange {
}

package unnamed;

public class SelectedRange {
}

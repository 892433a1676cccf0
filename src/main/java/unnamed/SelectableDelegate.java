package unnamed;

public class SelectableDelegate {
}

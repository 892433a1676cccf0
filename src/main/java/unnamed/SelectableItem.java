package unnamed;

public class SelectableItem {
}

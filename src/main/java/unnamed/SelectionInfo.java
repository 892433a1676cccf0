package unnamed;

public class SelectionInfo {
}

package unnamed;

public class SelectionPoint {
}

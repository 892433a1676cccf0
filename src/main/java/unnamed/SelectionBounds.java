package unnamed;

public class SelectionBounds {
}

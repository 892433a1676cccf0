package unnamed;

public class SelectionAnchor {
}

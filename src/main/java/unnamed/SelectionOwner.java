package unnamed;

public class SelectionOwner {
}

package unnamed;

public class SelectionAction {
}

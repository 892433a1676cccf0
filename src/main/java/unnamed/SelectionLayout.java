package unnamed;

public class SelectionLayout {
}

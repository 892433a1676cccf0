package unnamed;

public class ContextMenuElement {
}

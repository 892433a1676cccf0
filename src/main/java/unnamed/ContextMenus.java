package unnamed;

public class ContextMenus {
}

package unnamed;

public class ToolbarRef {
}

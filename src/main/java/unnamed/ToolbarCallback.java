package unnamed;

public class ToolbarCallback {
}

package unnamed;

public class ToolbarMenu {
}

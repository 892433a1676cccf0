package unnamed;

public class ToolbarStates {
}

package unnamed;

public class ActionModeTask {
}

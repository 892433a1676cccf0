package unnamed;

public class KeyboardActionsRef {
}

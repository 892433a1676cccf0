package unnamed;

public interface ActionModeListener {
}

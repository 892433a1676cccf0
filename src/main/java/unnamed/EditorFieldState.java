package unnamed;

public class EditorFieldState {
}

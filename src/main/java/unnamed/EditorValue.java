package unnamed;

public class EditorValue {
}

package unnamed;

public class TextEditorState {
}

package unnamed;

public class EditorInfoApi35 {
}

package unnamed;

public class InputEditor {
}

package unnamed;

public class PointerButton {
}

package unnamed;

public class KeyInputElement {
}

package unnamed;

public class KeyboardOptions {
}

package unnamed;

public class InputSession {
}

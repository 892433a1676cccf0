package unnamed;

public class TextInputSession {
}

package unnamed;

public class TextInputServiceRef {
}

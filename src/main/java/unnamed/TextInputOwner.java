package unnamed;

public class TextInputOwner {
}

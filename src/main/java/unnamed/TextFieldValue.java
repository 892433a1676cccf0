package unnamed;

public class TextFieldValue {
}

package unnamed;

public class TextFieldColors {
}

package unnamed;

public class TextClassifierHolder {
}

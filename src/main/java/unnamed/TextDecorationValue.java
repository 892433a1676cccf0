package unnamed;

public class TextDecorationValue {
}

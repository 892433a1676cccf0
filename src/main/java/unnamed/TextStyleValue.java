package unnamed;

public class TextStyleValue {
}

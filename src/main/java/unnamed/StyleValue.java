package unnamed;

public class StyleValue {
}

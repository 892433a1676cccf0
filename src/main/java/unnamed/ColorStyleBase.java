package unnamed;

public class ColorStyleBase {
}

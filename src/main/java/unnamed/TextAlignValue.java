package unnamed;

public class TextAlignValue {
}

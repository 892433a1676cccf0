package unnamed;

public class TextRangeValue {
}

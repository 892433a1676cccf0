package unnamed;

public class TransformedTextValue {
}

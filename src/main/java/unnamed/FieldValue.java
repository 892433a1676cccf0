package unnamed;

public class FieldValue {
}

package unnamed;

public class FieldCallback {
}

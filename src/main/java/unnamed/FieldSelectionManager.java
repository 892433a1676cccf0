package unnamed;

public class FieldSelectionManager {
}

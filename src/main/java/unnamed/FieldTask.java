package unnamed;

public class FieldTask {
}

package unnamed;

public class SelectionCallback {
}

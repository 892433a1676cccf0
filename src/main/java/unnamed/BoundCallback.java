package unnamed;

public class BoundCallback {
}

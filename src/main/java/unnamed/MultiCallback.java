package unnamed;

public class MultiCallback {
}

package unnamed;

public class SelectionHelper {
}

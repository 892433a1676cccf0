package unnamed;

public class LayoutHandler {
}

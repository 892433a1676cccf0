package unnamed;

public class LayoutWrapper {
}

package unnamed;

public class LayoutHolder {
}

package unnamed;

public class ScrollerFactory {
}

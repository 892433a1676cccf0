package unnamed;

public class MagnifierSupport {
}

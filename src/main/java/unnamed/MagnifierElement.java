package unnamed;

public class MagnifierElement {
}

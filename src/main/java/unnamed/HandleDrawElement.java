package unnamed;

public class HandleDrawElement {
}

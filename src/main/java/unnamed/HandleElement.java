package unnamed;

public class HandleElement {
}

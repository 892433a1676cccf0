package unnamed;

public class RelativeOrder {
}

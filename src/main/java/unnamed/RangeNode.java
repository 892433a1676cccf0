package unnamed;

public class RangeNode {
}

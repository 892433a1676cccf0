package unnamed;

public class LongSetNode {
}

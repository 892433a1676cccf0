package unnamed;

public class FontResolvingNode {
}

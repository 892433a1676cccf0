package unnamed;

public class TargetNode {
}

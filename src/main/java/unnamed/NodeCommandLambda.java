package unnamed;

public class NodeCommandLambda {
}

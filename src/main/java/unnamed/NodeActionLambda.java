package unnamed;

public class NodeActionLambda {
}

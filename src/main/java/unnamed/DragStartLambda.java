package unnamed;

public class DragStartLambda {
}

package unnamed;

public class DragLambda {}

package unnamed;

public class FloatQuad {}

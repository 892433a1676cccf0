package unnamed;

public class FloatPair {}

package unnamed;

public class PressStateLambda {}

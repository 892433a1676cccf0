package unnamed;

public class AnimateToZeroContinuation {}

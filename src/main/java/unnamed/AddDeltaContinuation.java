package unnamed;

public class AddDeltaContinuation {}

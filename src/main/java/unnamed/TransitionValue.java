package unnamed;

public class TransitionValue {}

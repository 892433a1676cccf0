package unnamed;

public class TransitionUpdate {}

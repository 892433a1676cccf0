package unnamed;

public class TransitionProbe {}

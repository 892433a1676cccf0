package unnamed;

public class TransitionValues {}

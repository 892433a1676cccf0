package unnamed;

public class TransitionModifier {}

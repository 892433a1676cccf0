package unnamed;

public class DecayAnimation {}

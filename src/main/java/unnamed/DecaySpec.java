package unnamed;

public class DecaySpec {}

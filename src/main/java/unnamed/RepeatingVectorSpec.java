package unnamed;

public class RepeatingVectorSpec {}

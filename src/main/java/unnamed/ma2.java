package unnamed;

public class ma2 {}

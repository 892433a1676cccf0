package unnamed;

public class u12 {}

package unnamed;

public class gf1 {}

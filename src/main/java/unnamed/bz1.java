package unnamed;

public class bz1 {}

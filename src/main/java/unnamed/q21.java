package unnamed;

public class q21 {}

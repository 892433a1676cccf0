package unnamed;

public class kj1 {}

package unnamed;

public class hm1 {}

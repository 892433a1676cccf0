package unnamed;

public class k11 {}

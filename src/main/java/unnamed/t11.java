package unnamed;

public class t11 {}

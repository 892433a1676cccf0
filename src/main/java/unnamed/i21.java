package unnamed;

public class i21 {}

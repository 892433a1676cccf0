package unnamed;

public class pl0 {}

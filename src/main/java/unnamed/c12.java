package unnamed;

public class c12 {}

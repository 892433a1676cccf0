package unnamed;

public class s11 {}

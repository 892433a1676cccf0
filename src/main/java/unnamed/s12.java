package unnamed;

public class s12 {}

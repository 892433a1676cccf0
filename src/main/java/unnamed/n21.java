package unnamed;

public class n21 {}

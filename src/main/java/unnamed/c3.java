package unnamed;

public class c3 {}

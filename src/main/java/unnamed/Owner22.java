package unnamed;

public class Owner22 {}

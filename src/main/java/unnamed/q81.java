package unnamed;

public class q81 {}

package unnamed;

public class xl1 {}

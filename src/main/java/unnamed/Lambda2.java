package unnamed;

public class Lambda2 {}

package unnamed;

public class d12 {}

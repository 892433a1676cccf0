package unnamed;

public class tw0 {}

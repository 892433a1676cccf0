package unnamed;

public class FlingRef {}

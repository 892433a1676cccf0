package unnamed;

public class FlingBehavior {}

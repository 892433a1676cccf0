package unnamed;

public class BeyondBoundsInfo {}

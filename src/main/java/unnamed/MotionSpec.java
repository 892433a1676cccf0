package unnamed;

public class MotionSpec {}

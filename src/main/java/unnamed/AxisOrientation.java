package unnamed;

public class AxisOrientation {}

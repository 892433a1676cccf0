package unnamed;

public class ThresholdConfig {}

package unnamed;

public class ThresholdDefaults {}

package unnamed;

public class InterpolationParams {}

package unnamed;

public class EasingPoint {}

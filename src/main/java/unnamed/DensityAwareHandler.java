package unnamed;

public class DensityAwareHandler {}

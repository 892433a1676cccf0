package unnamed;

public class LazyMeasureContext {}

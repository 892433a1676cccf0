package unnamed;

public class LazyMeasureScope {}

package unnamed;

public class LazyListConfig {}

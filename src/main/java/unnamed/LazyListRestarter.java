package unnamed;

public class LazyListRestarter {}

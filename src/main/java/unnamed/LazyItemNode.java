package unnamed;

public class LazyItemNode {}

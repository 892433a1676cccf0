package unnamed;

public class ComposableCache {}

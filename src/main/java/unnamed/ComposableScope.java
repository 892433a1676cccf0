package unnamed;

public class ComposableScope {}

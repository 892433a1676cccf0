package unnamed;

public class ScrollHelper {}

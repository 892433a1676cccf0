package unnamed;

public class ColorTransitionHandler {}

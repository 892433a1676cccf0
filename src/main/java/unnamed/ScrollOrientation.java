package unnamed;

public class ScrollOrientation {}

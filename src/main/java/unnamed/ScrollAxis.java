package unnamed;

public class ScrollAxis {}

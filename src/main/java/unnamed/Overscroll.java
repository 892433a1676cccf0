package unnamed;

public class Overscroll {}

package unnamed;

public class OverscrollRef {}

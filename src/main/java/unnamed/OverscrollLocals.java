package unnamed;

public class OverscrollLocals {}

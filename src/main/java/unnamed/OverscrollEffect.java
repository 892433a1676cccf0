package unnamed;

public class OverscrollEffect {}

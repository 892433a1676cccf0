package unnamed;

public class OverscrollFactory {}

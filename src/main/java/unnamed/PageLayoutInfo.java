package unnamed;

public class PageLayoutInfo {}

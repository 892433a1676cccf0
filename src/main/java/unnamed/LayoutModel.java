package unnamed;

public class LayoutModel {}

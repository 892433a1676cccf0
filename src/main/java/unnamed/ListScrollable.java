package unnamed;

public class ListScrollable {}

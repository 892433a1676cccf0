package unnamed;

public class ListMeasureResult {}

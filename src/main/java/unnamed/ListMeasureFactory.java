package unnamed;

public class ListMeasureFactory {}

package unnamed;

public class MeasureSource {}

package unnamed;

public class ContentMeasurePolicy {}

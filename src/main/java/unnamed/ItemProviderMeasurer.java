package unnamed;

public class ItemProviderMeasurer {}

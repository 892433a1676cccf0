package unnamed;

public class ItemSizeHolder {}

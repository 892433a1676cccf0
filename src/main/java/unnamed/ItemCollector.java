package unnamed;

public class ItemCollector {}

package unnamed;

public class ItemCard {}

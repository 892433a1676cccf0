package unnamed;

public class ItemKeys {}

package unnamed;

public class ItemOrder {}

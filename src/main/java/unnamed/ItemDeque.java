package unnamed;

public class ItemDeque {}

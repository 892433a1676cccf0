package unnamed;

public class ItemContentProvider {}

package unnamed;

public class PinnedItem {}

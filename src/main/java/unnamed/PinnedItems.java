package unnamed;

public class PinnedItems {}

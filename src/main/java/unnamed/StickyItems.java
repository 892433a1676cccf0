package unnamed;

public class StickyItems {}

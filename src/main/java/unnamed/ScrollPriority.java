package unnamed;

public class ScrollPriority {}

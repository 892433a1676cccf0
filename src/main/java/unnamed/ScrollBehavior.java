package unnamed;

public class ScrollBehavior {}

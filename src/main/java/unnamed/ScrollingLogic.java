package unnamed;

public class ScrollingLogic {}

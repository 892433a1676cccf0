package unnamed;

public class ScrollElement {}

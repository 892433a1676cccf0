package unnamed;

public class ScrollConfig {}

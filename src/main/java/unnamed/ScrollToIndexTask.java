package unnamed;

public class ScrollToIndexTask {}

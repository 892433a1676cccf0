package unnamed;

public class ScrollSnapshot {}

package unnamed;

public class DefaultStyle {}

package unnamed;

public class ChainEntry {}

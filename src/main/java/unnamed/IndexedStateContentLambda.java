package unnamed;

public class IndexedStateContentLambda {}

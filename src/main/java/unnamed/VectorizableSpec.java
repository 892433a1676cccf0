package unnamed;

public class VectorizableSpec {}

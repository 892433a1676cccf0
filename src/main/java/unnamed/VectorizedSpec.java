package unnamed;

public class VectorizedSpec {}

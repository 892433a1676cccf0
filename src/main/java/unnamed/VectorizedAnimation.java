package unnamed;

public class VectorizedAnimation {}

package unnamed;

public class VectorizedAnimationSpec {}

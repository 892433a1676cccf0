package unnamed;

public class AnimationSpecWrapper {}

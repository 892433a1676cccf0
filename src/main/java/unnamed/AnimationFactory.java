package unnamed;

public class AnimationFactory {}

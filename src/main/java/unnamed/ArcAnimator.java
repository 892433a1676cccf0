package unnamed;

public class ArcAnimator {}

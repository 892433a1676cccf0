package unnamed;

public class ItemAnimator {}

package unnamed;

public class DisappearingItemsAnimator {}

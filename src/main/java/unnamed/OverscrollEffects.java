package unnamed;

public class OverscrollEffects {}

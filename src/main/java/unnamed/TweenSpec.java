package unnamed;

public class TweenSpec {}

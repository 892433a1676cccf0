package unnamed;

public class ZeroAnimationFrame {}

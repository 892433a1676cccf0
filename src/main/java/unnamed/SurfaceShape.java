package unnamed;

public class SurfaceShape {}

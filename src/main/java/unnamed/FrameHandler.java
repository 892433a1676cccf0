package unnamed;

public class FrameHandler {}

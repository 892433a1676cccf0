package unnamed;

public class FlingTracker {}

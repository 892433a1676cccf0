package unnamed;

public class Orientation {}

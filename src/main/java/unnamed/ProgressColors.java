package unnamed;

public class ProgressColors {}

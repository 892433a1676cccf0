package unnamed;

public class FloatAnimation {}

package unnamed;

public class FloatProvider {}

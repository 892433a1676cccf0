package unnamed;

public class FloatPoint {}

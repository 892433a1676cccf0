package unnamed;

public class StandardCurve {}

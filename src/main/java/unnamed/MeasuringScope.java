package unnamed;

public class MeasuringScope {}

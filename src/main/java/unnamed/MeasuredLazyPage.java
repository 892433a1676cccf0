package unnamed;

public class MeasuredLazyPage {}

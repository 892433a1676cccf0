package unnamed;

public class MeasuredPageItem {}

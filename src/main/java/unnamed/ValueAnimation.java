package unnamed;

public class ValueAnimation {}

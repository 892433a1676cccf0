package unnamed;

public class DpAnimation {}

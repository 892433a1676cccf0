package unnamed;

public class SelectItemHelper {}

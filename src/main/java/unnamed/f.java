package unnamed;

public class f {}

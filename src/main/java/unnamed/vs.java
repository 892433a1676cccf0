package unnamed;

public class vs {}

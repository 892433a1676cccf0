package unnamed;

public class hd {}

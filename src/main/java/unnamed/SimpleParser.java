package unnamed;

public class SimpleParser {}

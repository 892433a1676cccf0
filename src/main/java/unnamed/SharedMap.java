package unnamed;

public class SharedMap {}

package unnamed;

public class NavRef {}

package unnamed;

public class NavigationHost {}

package unnamed;

public class NavBarHelper {}

package unnamed;

public class SpringParams {}

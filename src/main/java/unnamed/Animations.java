package unnamed;

public class Animations {}

package unnamed;

public class Backgrounds {}

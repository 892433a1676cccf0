package unnamed;

public class NearestRange {}

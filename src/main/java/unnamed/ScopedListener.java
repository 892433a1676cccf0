package unnamed;

public class ScopedListener {}

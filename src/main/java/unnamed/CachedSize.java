package unnamed;

public class CachedSize {}

package unnamed;

public class PrefetchDefaults {}

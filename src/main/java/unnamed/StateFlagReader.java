package unnamed;

public class StateFlagReader {}

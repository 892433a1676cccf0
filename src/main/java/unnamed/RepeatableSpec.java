package unnamed;

public class RepeatableSpec {}

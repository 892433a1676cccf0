package unnamed;

public class RepeatMode {}

package unnamed;

public class ContentRestartBlock {}

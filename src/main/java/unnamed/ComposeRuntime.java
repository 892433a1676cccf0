package unnamed;

public class ComposeRuntime {}

package unnamed;

public class ExitSpec {}

package unnamed;

public class EnterExitHandler {}

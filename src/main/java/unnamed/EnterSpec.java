package unnamed;

public class EnterSpec {}

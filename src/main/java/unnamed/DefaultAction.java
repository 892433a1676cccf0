package unnamed;

public class DefaultAction {}

package unnamed;

public class StateElement {}

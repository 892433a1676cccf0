package unnamed;

public class StateToggleElement {}

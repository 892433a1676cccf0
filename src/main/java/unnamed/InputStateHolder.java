package unnamed;

public class InputStateHolder {}

package unnamed;

public class StateList {}

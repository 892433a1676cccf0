package unnamed;

public class EnterExitState {}

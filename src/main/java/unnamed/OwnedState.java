package unnamed;

public class OwnedState {}

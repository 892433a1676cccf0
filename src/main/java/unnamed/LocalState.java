package unnamed;

public class LocalState {}

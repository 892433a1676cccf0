package unnamed;

public class EdgeState {}

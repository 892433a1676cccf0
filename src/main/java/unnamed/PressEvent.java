package unnamed;

public class PressEvent {}

package unnamed;

public class ListState {}

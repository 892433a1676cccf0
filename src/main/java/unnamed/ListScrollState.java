package unnamed;

public class ListScrollState {}

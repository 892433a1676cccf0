package unnamed;

public class ScrollIndexState {}

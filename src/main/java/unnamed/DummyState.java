package unnamed;

public class DummyState {}

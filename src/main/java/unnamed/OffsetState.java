package unnamed;

public class OffsetState {}

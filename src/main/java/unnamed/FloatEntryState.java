package unnamed;

public class FloatEntryState {}

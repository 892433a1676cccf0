package unnamed;

public class RecordLambda {}

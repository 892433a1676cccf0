package unnamed;

public class ProgressSemantics {}

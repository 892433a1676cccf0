package unnamed;

public class NamedStateHolder {}

package unnamed;

public class LocalsHolder {}

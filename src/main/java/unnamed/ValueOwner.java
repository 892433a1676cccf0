package unnamed;

public class ValueOwner {}

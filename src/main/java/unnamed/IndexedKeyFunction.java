package unnamed;

public class IndexedKeyFunction {}

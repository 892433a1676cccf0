package unnamed;

public class CancellableRequest {}

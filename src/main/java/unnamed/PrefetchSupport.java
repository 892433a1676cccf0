package unnamed;

public class PrefetchSupport {}

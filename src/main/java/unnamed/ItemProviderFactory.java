package unnamed;

public class ItemProviderFactory {}
